package disposable;

<<<<<<< HEAD
=======
/** A subscription or scheduled task that can be cancelled once. */
>>>>>>> analytics
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
