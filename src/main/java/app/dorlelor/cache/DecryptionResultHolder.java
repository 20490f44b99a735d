package app.dorlelor.cache;

import org.openintents.openpgp.OpenPgpDecryptionResult;

import app.pgp.DecryptedData;

/** The crypto outcome kept for a shown message: the provider's decryption result and the data it came with. */
public final class DecryptionResultHolder {
    public final OpenPgpDecryptionResult decryptionResult;
    public final DecryptedData decryptedData;

    public DecryptionResultHolder(OpenPgpDecryptionResult decryptionResult, DecryptedData decryptedData) {
        this.decryptionResult = decryptionResult;
        this.decryptedData = decryptedData;
    }
}
