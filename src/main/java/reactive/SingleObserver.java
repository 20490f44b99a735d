/*
 * Observer callbacks for a Single: subscription, success value, and error.
 */
package reactive;

import disposable.Disposable;

public interface SingleObserver<T> {
    void onSubscribe(Disposable d);
    void onSuccess(T t);
    void onError(Throwable e);
}
