/*
 * Reads the cached file named by a FileCacheSource, decodes its bytes as UTF-8 JSON and converts
 * the result with TransportPriority.fromJson. A missing file or bad JSON yields null. Any other
 * failure closes the stream and is rethrown.
 */
package app.cache;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileCacheLoader implements Callable {
    public final FileCacheSource store;

    public FileCacheLoader(FileCacheSource fileCacheSource) {
        this.store = fileCacheSource;
    }

    // Reads the cached JSON file; yields null when it is missing or malformed.
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // Holds the source's monitor for the whole read, so other code synchronizing on the same
        // source cannot run concurrently.
        synchronized (this.store) {
            FileInputStream openFileInput = null;
            Object result;
            try {
                openFileInput = this.store.context.openFileInput(this.store.fileName);
                int available = openFileInput.available();
                // The buffer is sized from available() on the freshly opened stream.
                byte[] bytes = new byte[available];
                openFileInput.read(bytes, 0, available);
                // The bytes are decoded as UTF-8 before JSON parsing.
                result = TransportPriority.fromJson(new JSONObject(new String(bytes, "UTF-8")));
            } catch (JSONException | FileNotFoundException unused) {
                if (openFileInput != null) {
                    openFileInput.close();
                }
                return null;
            } catch (Throwable t) {
                if (openFileInput != null) {
                    openFileInput.close();
                }
                throw t;
            }
            // On success, the stream is closed only after parsing has finished.
            openFileInput.close();
            return result;
        }
    }
}
