/*
 * Adapts two callbacks to a single-value observer, where the first terminal signal goes to its
 * consumer and later ones are dropped, with a late error passed to ErrorPlugins. One
 * AtomicReference holds either the upstream Disposable or the DISPOSED marker, and subscription,
 * signals and dispose all share it.
 */
package observers;

import disposable.Disposable;

import errors.ErrorPlugins;

import functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import reactive.SingleObserver;

/** Hands the result to one consumer and an error to the other; disposing it drops both. */
public final class ConsumerSingleObserver<T> implements SingleObserver<T>, Disposable {
    private static final Disposable DISPOSED = new Disposable() {
        @Override
        public void dispose() {}

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    public final Consumer<? super T> onSuccess;
    public final Consumer<? super Throwable> onError;
    private final AtomicReference<Disposable> upstream = new AtomicReference<>();

    public ConsumerSingleObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only the first subscription is kept; a second one, or one that arrives after dispose has
        // set DISPOSED, is disposed at once.
        if (!upstream.compareAndSet(null, d)) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T t) {
        // getAndSet claims the terminal signal atomically, so at most one of onSuccess and onError
        // reaches a consumer.
        if (upstream.getAndSet(DISPOSED) == DISPOSED) {
            return;
        }
        try {
            onSuccess.accept(t);
        } catch (Throwable ex) {
            ErrorPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (upstream.getAndSet(DISPOSED) == DISPOSED) {
            ErrorPlugins.onError(e);
            return;
        }
        try {
            onError.accept(e);
        } catch (Throwable ex) {
            ErrorPlugins.onError(ex);
        }
    }

    @Override
    public void dispose() {
        Disposable d = upstream.getAndSet(DISPOSED);
        if (d != null && d != DISPOSED) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DISPOSED;
    }
}
