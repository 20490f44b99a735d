// Stand-in for a datatransport/Crashlytics internal callback under the renamed package "events": receives a named event value.
package events;

public interface EventListener {
    void logEvent(String name, String value);
}
