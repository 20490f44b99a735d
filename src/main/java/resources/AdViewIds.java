package resources;

public final class AdViewIds {
    public static final int root_view = email.home.allmail.launcher.R.id.root_view;
}
