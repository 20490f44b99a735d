package callback

/** Receives the result that AnalyticsProvider.fetchResult delivers later. */
interface Callback
