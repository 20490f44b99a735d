/*
 * View ID values for the event logger screens. Each value must match the ID that the app's
 * resources generate for the same name, or code that looks views up by these constants will not
 * find them.
 */
package app.eventlog;

public final class IdResources {
    public static final int action;
    public static final int all_analytics;
    public static final int all_analytics_tv;
    public static final int already_analytics;
    public static final int already_analytics_tv;
    public static final int already_necessary_analytics_tv;
    public static final int back;
    public static final int copy;
    public static final int fraction_analytics;
    public static final int fraction_analytics_tv;
    public static final int key;
    public static final int necessary_analytics;
    public static final int necessary_analytics_tv;
    public static final int reset;
    public static final int rv;
    public static final int rv_list;
    public static final int title;
    public static final int title_layout;

    static {
        // These are set in the static initializer, not as constant expressions, so the compiler
        // does not inline them into other classes, and a changed value here reaches callers
        // without recompiling them.
        action = 2131361873;
        all_analytics = 2131361979;
        all_analytics_tv = 2131361980;
        already_analytics = 2131361981;
        already_analytics_tv = 2131361982;
        already_necessary_analytics_tv = 2131361983;
        back = 2131362049;
        copy = 2131362172;
        fraction_analytics = 2131362355;
        fraction_analytics_tv = 2131362356;
        key = 2131362468;
        necessary_analytics = 2131362697;
        necessary_analytics_tv = 2131362698;
        reset = 2131362840;
        rv = 2131362862;
        rv_list = 2131362864;
        title = 2131363036;
        title_layout = 2131363038;
    }
}
