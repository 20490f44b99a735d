/*
 * Factory for a ValueSource; creating one can fail with an IOException.
 */
package app.source;

import java.io.IOException;

public interface SourceProvider {
    ValueSource createSource() throws IOException;
}
