package app.resources3;

/** Dimension of the compose highlight (app.ui.compose.HighlightView), from the app's R. */
public final class HighlightResourceIds {
  public static final int highlight_radius = email.home.allmail.launcher.R.dimen.highlight_radius;
}
