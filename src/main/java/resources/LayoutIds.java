package resources;

public final class LayoutIds {
    public static final int activity_ox_native_interstitial = email.home.allmail.launcher.R.layout.activity_ox_native_interstitial;
}
