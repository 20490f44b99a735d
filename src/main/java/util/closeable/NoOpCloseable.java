package util.closeable;

import java.io.Closeable;

/** Singleton Closeable whose close does nothing. */
public final class NoOpCloseable implements Closeable {
    /**
     * Shared instance; close may be called any number of times with no effect.
     */
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() {}
}
