package app.analytics2;

/**
 * Declares no members; fetchResult returns either an instance or null.
 */
public final class Defaults {
}
