// Stand-in for a play-services-ads internal (shrunk) helper class; the app only creates it.
package com.google.android.gms.internal.ads;

public final class ob {
}
