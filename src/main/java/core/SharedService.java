package core;

import disposable.Disposable;

import errors.ErrorPlugins;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import reactive.Scheduler;

/** A scheduler over its own pool of daemon threads; the pool kind is chosen by the subclass. */
public abstract class SharedService extends Scheduler {
    private final ExecutorService executor;

    protected SharedService(String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        // 0 threads means a cached pool that grows as needed (the I/O kind).
        executor = threads > 0 ? Executors.newFixedThreadPool(threads, factory) : Executors.newCachedThreadPool(factory);
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        final Future<?> future = executor.submit(() -> {
            try {
                run.run();
            } catch (Throwable ex) {
                ErrorPlugins.onError(ex);
            }
        });
        return new Disposable() {
            @Override
            public void dispose() {
                future.cancel(true);
            }

            @Override
            public boolean isDisposed() {
                return future.isDone();
            }
        };
    }
}
