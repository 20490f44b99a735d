/*
 * Layout resource IDs for the event logger screens and list items. The five set in the static
 * block are not compile-time constants. toolbar_event_logger_center_title is one, so it is inlined
 * into every class that reads it.
 */
package app.eventlog;

public final class LayoutResources {
    public static final int activity_event_logger_collect;
    public static final int activity_event_logger_collect_detail;
    public static final int event_floating_list_item;
    public static final int event_floating_window;
    public static final int item_event_logger;
    public static final int toolbar_event_logger_center_title = 2131558758;

    static {
        activity_event_logger_collect = 2131558446;
        activity_event_logger_collect_detail = 2131558447;
        event_floating_list_item = 2131558525;
        event_floating_window = 2131558526;
        item_event_logger = 2131558551;
    }
}
