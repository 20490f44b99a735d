/*
 * Subscribes to a source on a scheduler's thread. The observer gets a disposable parent right
 * away, and the scheduler later runs that parent, which then subscribes to the source. The parent
 * passes success and error through unchanged, and dispose cancels both the scheduled task and any
 * upstream subscription.
 */
package operators;

import disposable.Disposable;

import reactive.Scheduler;
import reactive.Single;
import reactive.SingleObserver;
import reactive.SingleSource;

/** Subscribes to the source on the scheduler's thread; signals reach the observer from there. */
public final class SingleSubscribeOn<T> extends Single<T> {
    public final SingleSource<? extends T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer, source);
        // The observer gets its Disposable before the task is scheduled, so it can cancel even
        // before the source is subscribed.
        observer.onSubscribe(parent);
        parent.task = scheduler.scheduleDirect(parent);
    }

    static final class SubscribeOnObserver<T> implements SingleObserver<T>, Disposable, Runnable {
        final SingleObserver<? super T> downstream;
        final SingleSource<? extends T> source;
        volatile boolean disposed;
        volatile Disposable task;
        volatile Disposable upstream;

        SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void run() {
            // If dispose came before the scheduler ran this, the source is never subscribed.
            if (!disposed) {
                source.subscribe(this);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            // Dispose may happen between the check in run and this call, so the new upstream is
            // disposed here in that case.
            if (disposed) {
                d.dispose();
            }
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable t = task;
            if (t != null) {
                t.dispose();
            }
            Disposable u = upstream;
            if (u != null) {
                u.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
