package ads.nativead;

/**
 * View ids a native ad is bound into: the layout to inflate and the views inside it for title,
 * description, image, icon, media, extra text, call to action and the ad-choices badge. 0 means the
 * layout has no such view.
 */
public final class AppContext {
    public int layoutId;
    public int titleId;
    public int descId;
    public int imageId;
    public int iconId;
    public int mediaId;
    public int extraId;
    public int ctaId;
    public int choiceId;
}
