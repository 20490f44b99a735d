/*
 * Empty generic interface that OnSubscribe passes to its subscribe callback.
 */
package reactive;

public interface Emitter<T> {}
