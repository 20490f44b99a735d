/*
 * Guards an object against use after release by failing as soon as its flag is set.
 */
package app.collections;

public abstract class Releasable {

    /**
     * Tracks whether an object has been released.
     */
    public static final class ReleaseGuard extends Releasable {

        /**
         * Volatile, so a release written on one thread is seen by checks on other threads.
         */
        public volatile boolean released;

        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
