/*
 * Copies the app's R string ids for the consent note, its policy text and the open-failed message
 * into constants of the same names.
 */
package app.resources;

public final class ConsentResourceStrings {
    public static final int prilaren_consent_consent_note = email.home.allmail.launcher.R.string.prilaren_consent_consent_note;
    public static final int prilaren_consent_consent_policy = email.home.allmail.launcher.R.string.prilaren_consent_consent_policy;
    public static final int prilaren_consent_consent_open_failed = email.home.allmail.launcher.R.string.prilaren_consent_consent_open_failed;
}
