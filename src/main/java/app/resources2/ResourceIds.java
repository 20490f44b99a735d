/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.resources2;

public final class ResourceIds {

    public static final int providers = 2132279307;
}
