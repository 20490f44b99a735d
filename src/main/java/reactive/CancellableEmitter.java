/*
 * Cancellable that also reports whether it was cancelled and signals completion.
 */
package reactive;

public interface CancellableEmitter<T> extends Cancellable<T> {

    boolean isCancelled();

    void complete();
}
