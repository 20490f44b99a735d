package timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import task.Task;

/** Emits 0, 1, 2... after an initial delay and then once per period, on a background thread. */
public final class Timer {
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1, r -> {
        Thread t = new Thread(r, "timer");
        t.setDaemon(true);
        return t;
    });

    public interface Consumer<T> {
        void accept(T value) throws Exception;
    }

    private final long initialDelay;
    private final long period;
    private final TimeUnit unit;

    private Timer(long initialDelay, long period, TimeUnit unit) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
    }

    public static Timer timer(long initialDelay, long period, TimeUnit unit) {
        return new Timer(initialDelay, period, unit);
    }

    /** The first error stops the ticks and goes to onError. */
    public Task subscribe(Consumer<? super Long> onNext, Consumer<? super Throwable> onError) {
        long[] count = {0};
        ScheduledFuture<?>[] future = new ScheduledFuture<?>[1];
        boolean[] disposed = {false};
        future[0] = SCHEDULER.scheduleAtFixedRate(() -> {
            try {
                onNext.accept(count[0]++);
            } catch (Throwable e) {
                try {
                    onError.accept(e);
                } catch (Throwable ignored) {
                }
                // Throwing from the task suppresses any further ticks, even before the future is stored.
                throw new RuntimeException(e);
            }
        }, initialDelay, period, unit);
        return new Task() {
            @Override
            public void dispose() {
                disposed[0] = true;
                future[0].cancel(false);
            }

            @Override
            public boolean isDisposed() {
                return disposed[0];
            }
        };
    }
}
