package app.resources3;

/** Styleable of the compose highlight (app.ui.compose.HighlightView), from the app's R. */
public final class StyleableRes2 {
  public static final int[] SimpleHighlightView = email.home.allmail.launcher.R.styleable.SimpleHighlightView;

  public static final int SimpleHighlightView_highlightBackgroundColor =
      email.home.allmail.launcher.R.styleable.SimpleHighlightView_highlightBackgroundColor;
}
