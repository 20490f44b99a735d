// Stand-in for org.openintents.openpgp.util.OpenPgpApi of the OpenPGP API library (openpgp-api, not served).
package org.openintents.openpgp.util;

import android.content.Intent;

import org.openintents.openpgp.OpenPgpDecryptionResult;
import org.openintents.openpgp.OpenPgpError;
import org.openintents.openpgp.OpenPgpSignatureResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Talks to an OpenPGP provider app. The provider here is one with an empty keyring: it reads the data
 * streamed to it and answers as such a provider does (a signature's key is missing, an encrypted
 * message has no secret key to open it).
 */
public class OpenPgpApi {
    public static final String ACTION_DECRYPT_VERIFY = "org.openintents.openpgp.action.DECRYPT_VERIFY";
    public static final String EXTRA_DETACHED_SIGNATURE = "detached_signature";
    public static final String RESULT_CODE = "result_code";
    public static final int RESULT_CODE_ERROR = 0;
    public static final int RESULT_CODE_SUCCESS = 1;
    public static final int RESULT_CODE_USER_INTERACTION_REQUIRED = 2;
    public static final String RESULT_ERROR = "error";
    public static final String RESULT_INTENT = "intent";
    public static final String RESULT_SIGNATURE = "signature";
    public static final String RESULT_DECRYPTION = "decryption";

    /** Data the provider reads: the caller writes it to the stream handed over. */
    public abstract static class OpenPgpDataSource {
        public abstract void writeTo(OutputStream os) throws IOException;
    }

    public Intent executeApi(Intent data, OpenPgpDataSource dataSource, OutputStream outputStream) {
        if (!ACTION_DECRYPT_VERIFY.equals(data.getAction())) {
            return error("Unsupported action " + data.getAction());
        }
        ByteArrayOutputStream input = new ByteArrayOutputStream();
        try {
            dataSource.writeTo(input);
        } catch (IOException e) {
            return error(e.getMessage());
        }
        byte[] signature = data.getByteArrayExtra(EXTRA_DETACHED_SIGNATURE);
        if (signature != null) {
            if (!new String(signature, StandardCharsets.US_ASCII).contains("-----BEGIN PGP SIGNATURE-----")) {
                return error("No valid OpenPGP signature found");
            }
            return new Intent().putExtra(RESULT_CODE, RESULT_CODE_SUCCESS)
                    .putExtra(RESULT_SIGNATURE, new OpenPgpSignatureResult(OpenPgpSignatureResult.RESULT_KEY_MISSING))
                    .putExtra(RESULT_DECRYPTION, new OpenPgpDecryptionResult(OpenPgpDecryptionResult.RESULT_NOT_ENCRYPTED));
        }
        if (!new String(input.toByteArray(), StandardCharsets.US_ASCII).contains("-----BEGIN PGP MESSAGE-----")) {
            return error("No valid OpenPGP encrypted or signed data found");
        }
        return error("No secret key available to decrypt this message");
    }

    private static Intent error(String message) {
        return new Intent().putExtra(RESULT_CODE, RESULT_CODE_ERROR)
                .putExtra(RESULT_ERROR, new OpenPgpError(OpenPgpError.GENERIC_ERROR, message));
    }
}
