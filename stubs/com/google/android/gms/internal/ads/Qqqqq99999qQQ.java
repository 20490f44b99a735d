// Stand-in for an obfuscated Google Mobile Ads internal executor (play-services-ads is not served): runs each task on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class Qqqqq99999qQQ implements Executor {
    public final int kind;

    public Qqqqq99999qQQ(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
