/*
 * Interface for objects that can be cancelled through one no-argument call.
 */
package reactive;

public interface Cancellable<T> {
    public void cancel();
}
