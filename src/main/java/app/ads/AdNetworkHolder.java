/*
 * Static holder for one shared ad controller and its network name.
 */
package app.ads;

public final class AdNetworkHolder {
    public static AdController networkInstance;
    public static String networkName;
}
