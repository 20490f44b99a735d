// Stand-in for a play-services-ads internal (shrunk) interface: a one-argument callback.
package com.google.android.gms.internal.ads;

public interface QQ99qQ9Q9qqqQ {
    void zza_3(Object o);
}
