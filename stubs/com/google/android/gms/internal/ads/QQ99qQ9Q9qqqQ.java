// Stand-in for an obfuscated Google Mobile Ads internal interface (play-services-ads is not served): a one-argument consumer.
package com.google.android.gms.internal.ads;

public interface QQ99qQ9Q9qqqQ {
    void zza_3(Object p0);
}
