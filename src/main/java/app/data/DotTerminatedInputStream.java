package app.data;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream wrapper that ends at a line holding a single "." followed by CR LF, and drops the
 * leading "." of other lines that start with one.
 */
public final class DotTerminatedInputStream extends InputStream {
  public final InputStream source;
  /**
   * Starts true so that a lone "." on the very first line also ends the stream.
   */
  public boolean afterNewline = true;
  public boolean reachedEnd;

  public DotTerminatedInputStream(final BufferedInputStream inputStream) {
    source = inputStream;
  }
  @Override
  public final int read() throws IOException {
    if (reachedEnd) {
      return -1;
    }
    final InputStream stream = source;
    int current = stream.read();
    // The byte after the dot replaces it, which drops the dot. A CR after the dot ends the stream
    // for good.
    if (afterNewline && (current == '.')) {
      current = stream.read();
      if (current == '\r') {
        reachedEnd = true;
        // Discards the byte after CR without checking it.
        stream.read();
        return -1;
      }
    }
    afterNewline = current == '\n';
    return current;
  }
}
