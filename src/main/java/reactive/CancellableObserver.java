/*
 * Cancellable that also receives a completion signal through onComplete.
 */
package reactive;

public interface CancellableObserver<T> extends Cancellable<T> {
    public void onComplete();
}
