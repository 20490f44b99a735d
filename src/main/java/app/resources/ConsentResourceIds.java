/*
 * Gives the app's R view ids for the consent screens as constants of the same names, so code here
 * can use them without the app's R class.
 */
package app.resources;

public final class ConsentResourceIds {
    public static final int ad_sdk_consent_container = email.home.allmail.launcher.R.id.ad_sdk_consent_container;
    /**
     * The remaining ids share the prilaren_consent prefix with the layouts in
     * ConsentResourceLayouts.
     */
    public static final int prilaren_consent_cb = email.home.allmail.launcher.R.id.prilaren_consent_cb;
    public static final int prilaren_consent_note = email.home.allmail.launcher.R.id.prilaren_consent_note;
    public static final int prilaren_consent_demand_links = email.home.allmail.launcher.R.id.prilaren_consent_demand_links;
    public static final int prilaren_consent_back = email.home.allmail.launcher.R.id.prilaren_consent_back;
    public static final int prilaren_consent_save = email.home.allmail.launcher.R.id.prilaren_consent_save;
    public static final int prilaren_consent_more = email.home.allmail.launcher.R.id.prilaren_consent_more;
    public static final int prilaren_consent_accept = email.home.allmail.launcher.R.id.prilaren_consent_accept;
}
