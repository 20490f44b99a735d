package resources;

public final class ConsentResourceColors {
    public static final int prilaren_consent_link_color = email.home.allmail.launcher.R.color.prilaren_consent_link_color;
}
