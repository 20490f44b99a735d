/*
 * Runs a message decoder on a worker thread for an Android loader and caches the decoded result
 * when it is delivered. Starting the loader again redelivers the cached value and forces a new
 * decode only when content changed or no result exists yet. Decoding errors are reported and
 * produce a null result.
 */
package app.message;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.loader.content.AsyncTaskLoader;

import app.logging.ErrorReporter;

import storage.AccountSelectionListener;
import storage.DecodeOptions;
import storage.DecodedMessage;
import storage.MessageDecoder;

/**
 * Decodes a loaded message in the background.
 */
public final class MessageDecodeLoader extends AsyncTaskLoader<DecodedMessage> {
    public DecodedMessage decodedResult;
    public final AccountSelectionListener message;
    /**
     * May be null; it is handed to the decoder unchanged.
     */
    @Nullable
    public final DecodeOptions options;
    public final MessageDecoder decoder;

    public MessageDecodeLoader(Context context, AccountSelectionListener message, @Nullable DecodeOptions options, MessageDecoder decoder) {
        super(context);
        this.message = message;
        this.options = options;
        this.decoder = decoder;
    }

    @Override
    public final void deliverResult(DecodedMessage contentView) {
        decodedResult = contentView;
        super.deliverResult(contentView);
    }

    @WorkerThread
    @Override
    public final DecodedMessage loadInBackground() {
        DecodedMessage decodedMessage = null;
        try {
            // The third argument is true exactly when the message's account settings hold a
            // non-null crypto provider.
            decodedMessage = decoder.decode(
                    message,
                    options,
                    message.account.settings.cryptoProvider != null
            );
        } catch (Exception error) {
            // Errors are reported and swallowed, so a failed decode is delivered as null.
            ErrorReporter.INSTANCE.error(error, "Error while decoding message", new Object[0]);
        }
        return decodedMessage;
    }

    @Override
    public final void onStartLoading() {
        if (decodedResult != null) {
            super.deliverResult(decodedResult);
        }
        if (takeContentChanged() || decodedResult == null) {
            forceLoad();
        }
    }
}
