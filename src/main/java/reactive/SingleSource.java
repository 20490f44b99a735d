/*
 * Single-value source contract that Single implements through its final subscribe method.
 */
package reactive;

public interface SingleSource<T> {
    void subscribe(SingleObserver<? super T> observer);
}
