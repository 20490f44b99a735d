package ads.nativead;

/**
 * View ids a native ad is bound into: the layout to inflate and the views inside it for headline,
 * body, icon, media, call to action, advertiser, the ad-options badge and the star rating. 0 means
 * the layout has no such view.
 */
public final class AppContext {
    public int layoutId;
    public int headlineId;
    public int bodyId;
    public int iconId;
    public int mediaId;
    public int ctaId;
    public int advertiserId;
    public int optionsViewId;
    public int starsId;
}
