/*
 * Works like java.util.function.Consumer, but accept may throw any Throwable, so callers must
 * catch or declare it.
 */
package email.util.function;

@FunctionalInterface
public interface ThrowingConsumer<T> {
    void accept(T t) throws Throwable;
}
