/*
 * Copies the app's R color id for the contact picker button's text.
 */
package app.resources3;

public final class ColorResources {
    public static final int contact_picker_button_text_color = email.home.allmail.launcher.R.color.contact_picker_button_text_color;
}
