// Stand-in for an obfuscated Google Mobile Ads internal type (play-services-ads is not served): the target the consumer acts on.
package com.google.android.gms.internal.ads;

public interface Q999QQqqQqQQ {
    void QQ9qQ9qq();
}
