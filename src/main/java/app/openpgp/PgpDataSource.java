/*
 * Adapts a MessageSource to the OpenPGP API's data source, which calls writeTo to stream input
 * into the operation. The armored flag selects the path: when set, the body's stream is copied
 * unchanged; otherwise the source writes itself. A MessagingException on either path is rethrown
 * as IOException.
 */
package app.openpgp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.openintents.openpgp.util.OpenPgpApi;

import net.jalvovia.MessagingException;

import app.header.MessageSource;

/**
 * Data source that either copies the source's body stream or lets the
 * source write itself, depending on {@code armored}.
 */
public final class PgpDataSource extends OpenPgpApi.OpenPgpDataSource {
    public final MessageSource source;
    public final boolean armored;

    public PgpDataSource(boolean armored, MessageSource source) {
        this.armored = armored;
        this.source = source;
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        try {
            if (armored) {
                // try-with-resources closes the body stream even when the copy fails; the output
                // stream is left open for the caller.
                try (InputStream sourceStream =
                        this.source.body.openStream()) {
                    IOUtils.copy(sourceStream, outputStream);
                }
            } else {
                this.source.writeTo(outputStream);
            }
        } catch (MessagingException error) {
            // Wrapping keeps the original exception as the cause while fitting writeTo's
            // IOException signature.
            throw new IOException(error);
        }
    }


}
