package disposable;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
