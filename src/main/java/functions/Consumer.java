package functions;

/** Receives one value; may throw, the caller routes the failure. */
public interface Consumer<T> {
    void accept(T t) throws Exception;
}
