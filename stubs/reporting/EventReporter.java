// Stand-in for a Crashlytics internal under the renamed package "reporting": records a named event value.
package reporting;

public interface EventReporter {
    void recordEvent(String name, String value);
}
