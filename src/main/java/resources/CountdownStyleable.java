package resources;

import email.home.allmail.launcher.R;

public final class CountdownStyleable {
    public static final int[] PrilaRen_CountdownView = R.styleable.PrilaRen_CountdownView;
    public static final int PrilaRen_CountdownView_prilaren_backgroundColor = R.styleable.PrilaRen_CountdownView_prilaren_backgroundColor;
    public static final int PrilaRen_CountdownView_prilaren_progressColor = R.styleable.PrilaRen_CountdownView_prilaren_progressColor;
    public static final int PrilaRen_CountdownView_prilaren_textColor = R.styleable.PrilaRen_CountdownView_prilaren_textColor;
    public static final int PrilaRen_CountdownView_prilaren_iconColor = R.styleable.PrilaRen_CountdownView_prilaren_iconColor;
    public static final int PrilaRen_CountdownView_prilaren_textSize = R.styleable.PrilaRen_CountdownView_prilaren_textSize;
    public static final int PrilaRen_CountdownView_prilaren_strokeWidth = R.styleable.PrilaRen_CountdownView_prilaren_strokeWidth;
    public static final int PrilaRen_CountdownView_prilaren_totalSeconds = R.styleable.PrilaRen_CountdownView_prilaren_totalSeconds;
    public static final int PrilaRen_CountdownView_prilaren_textFormat = R.styleable.PrilaRen_CountdownView_prilaren_textFormat;
    public static final int PrilaRen_CountdownView_prilaren_iconSize = R.styleable.PrilaRen_CountdownView_prilaren_iconSize;
    public static final int PrilaRen_CountdownView_prilaren_autoCloseWhenFinished = R.styleable.PrilaRen_CountdownView_prilaren_autoCloseWhenFinished;
}
