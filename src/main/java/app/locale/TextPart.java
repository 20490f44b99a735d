package app.locale;

/** The launcher icon, as the ongoing notification shows it. */
public final class TextPart {
    public static final int ic_launcher = email.home.allmail.launcher.R.drawable.ic_launcher;
}
