/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.marker;

public interface Marker {
}
