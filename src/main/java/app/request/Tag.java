/*
 * Declares an empty interface with no methods, usable as a marker.
 */
package app.request;

public interface Tag {
}
