/*
 * Stepwise source of Serializable values: get returns the current value and fetchNext returns the
 * next source, and both can throw an IOException.
 */
package app.source;

import java.io.IOException;
import java.io.Serializable;

public interface ValueSource<V extends Serializable> {
    public abstract ValueSource fetchNext() throws IOException;

    public abstract Serializable get() throws IOException;
}
