package resources;

public final class ConsentResourceArrays {
    public static final int prilaren_consent_demand_links = email.home.allmail.launcher.R.array.prilaren_consent_demand_links;
}
