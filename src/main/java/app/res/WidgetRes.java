/*
 * Two integer resource identifiers for the unread widget's configuration and info entries.
 */
package app.res;

public final class WidgetRes {
    public static final int unread_widget_configuration = 2132279310;
    public static final int unread_widget_info = 2132279311;
}
