// Stand-in for org.openintents.openpgp.util.OpenPgpApi of the OpenPGP API library (openpgp-api, not served).
package org.openintents.openpgp.util;

import java.io.IOException;
import java.io.OutputStream;

/** Talks to an OpenPGP provider app. Only the data source that streams a message to the provider is used. */
public class OpenPgpApi {

    /** Data the provider reads: the caller writes it to the stream handed over. */
    public abstract static class OpenPgpDataSource {
        public abstract void writeTo(OutputStream os) throws IOException;
    }
}
