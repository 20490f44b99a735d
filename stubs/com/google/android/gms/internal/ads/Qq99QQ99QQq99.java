// Stand-in for a play-services-ads internal (shrunk) merged-lambda class; the int picks its body.
package com.google.android.gms.internal.ads;

public final class Qq99QQ99QQq99 {
    public final int kind;

    public Qq99QQ99QQq99(int kind) {
        this.kind = kind;
    }
}
