/*
 * Holds ten integer view identifier constants; nothing else is declared, so the class only groups
 * these values under one name.
 */
package app.res;

public final class ViewRes {
    public static final int done = 2131362256;
    public static final int fragment_container = 2131362357;
    public static final int iv_bg = 2131362444;
    public static final int iv_icon = 2131362452;
    public static final int title = 2131363036;
    public static final int tv_pp = 2131363101;
    public static final int tv_start = 2131363104;
    public static final int tv_ua = 2131363109;
    public static final int unread_count = 2131363127;
    public static final int unread_widget_layout = 2131363128;
}
