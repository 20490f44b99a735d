/*
 * One integer resource identifier constant for the unread widget option.
 */
package app.res;

public final class OptionRes {
    public static final int unread_widget_option = 2131689490;
}
