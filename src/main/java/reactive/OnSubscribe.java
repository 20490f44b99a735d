/*
 * Callback that receives an Emitter on subscription and may throw any Exception.
 */
package reactive;

public interface OnSubscribe<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
