package app.analytics2;

/** The default values AnalyticsProvider.fetchResult returns at once. */
public interface Defaults {
}
