// Stands in for androidx.room:room-rxjava2's RxRoom (no served version fits room-runtime 2.6.1, and the app's DAO takes its own reactive.Single, not io.reactivex's).
package androidx.room;

import disposable.Disposable;

import java.util.concurrent.Callable;

import reactive.Single;
import reactive.SingleObserver;

public class RxRoom {
    /** Runs the query on each subscription and signals its result, or the error it throws. */
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return new Single<T>() {
            @Override
            public void subscribeActual(SingleObserver<? super T> observer) {
                final boolean[] disposed = new boolean[1];
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        disposed[0] = true;
                    }

                    @Override
                    public boolean isDisposed() {
                        return disposed[0];
                    }
                });
                T value;
                try {
                    value = callable.call();
                } catch (Throwable ex) {
                    if (!disposed[0]) {
                        observer.onError(ex);
                    }
                    return;
                }
                if (!disposed[0]) {
                    observer.onSuccess(value);
                }
            }
        };
    }
}
