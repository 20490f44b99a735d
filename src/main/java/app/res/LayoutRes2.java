/*
 * Integer identifiers for three layout resources, kept as plain constants.
 */
package app.res;

public final class LayoutRes2 {
    public static final int activity_unread_widget_configuration = 2131558458;
    public static final int guide_fragment = 2131558546;
    public static final int unread_widget_layout = 2131558759;
}
