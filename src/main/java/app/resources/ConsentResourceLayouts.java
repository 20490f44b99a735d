/*
 * Copies the app's R layout ids for the consent screens into constants; each field holds the value
 * of the R field with the same name.
 */
package app.resources;

public final class ConsentResourceLayouts {
    public static final int prilaren_consent_activity = email.home.allmail.launcher.R.layout.prilaren_consent_activity;
    public static final int prilaren_consent_fragment = email.home.allmail.launcher.R.layout.prilaren_consent_fragment;
    public static final int prilaren_consent_links_item = email.home.allmail.launcher.R.layout.prilaren_consent_links_item;
    public static final int prilaren_consent_privacy_fragment = email.home.allmail.launcher.R.layout.prilaren_consent_privacy_fragment;
}
