// Stand-in for a play-services-ads internal (shrunk) merged-lambda class; the int picks its body.
package com.google.android.gms.internal.ads;

public final class q9QqQQqqq9Qqq {
    public final int kind;

    public q9QqQQqqq9Qqq(int kind) {
        this.kind = kind;
    }
}
