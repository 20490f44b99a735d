/*
 * Loads one mail message on a background thread for an Android loader, either straight from the
 * local message store or through the preference store's loadMessage call, as chosen by
 * useLocalSource. The delivered message is cached in a field, so starting the loader again hands
 * back the cached value at once and forces a new load only when content changed or nothing is
 * cached yet. Any failure while loading is reported and turns into a null result.
 */
package app.message;

import app.di2.Account2;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.Collections;

import app.logging.ErrorReporter;

import mail.FetchException;
import mail.FetchItems;

import sharedpkg.MailMessage;
import sharedpkg.PreferenceStore;

import storage.AccountSelectionListener;
import storage.CacheFolder;
import storage.MessageEntry;

import util.HashUtil;

public final class FullMessageLoader extends AsyncTaskLoader<AccountSelectionListener> {
    public final PreferenceStore repository;
    public final Account2 folder;
    public final MailMessage request;
    /**
     * When true, loadFromDatabase reads the local store; when false, the repository's loadMessage
     * is asked with the request's folder id and uid.
     */
    public final boolean useLocalSource;
    public AccountSelectionListener result;

    public FullMessageLoader(Context context, PreferenceStore repository, Account2 folder, MailMessage request, boolean useLocalSource) {
        super(context);
        this.repository = repository;
        this.folder = folder;
        this.request = request;
        this.useLocalSource = useLocalSource;
    }

    @Override
    public final void deliverResult(AccountSelectionListener data) {
        // Caching the delivered value lets onStartLoading redeliver it without another background
        // load.
        result = data;
        super.deliverResult(data);
    }

    @Override
    public final AccountSelectionListener loadInBackground() {
        AccountSelectionListener result = null;
        try  {
            if (useLocalSource) {
                result = loadFromDatabase();
            } else {
                result = repository.loadMessage(folder, request.folderId, request.uid);
            }
        }
        catch (Exception error) {
            // Errors are reported, not rethrown, so callers receive null on any failure, including
            // the not-found case thrown by loadFromDatabase.
            ErrorReporter.INSTANCE.error(error, "Error while loading message from database", new Object[0]);
        }
        return result;
    }

    @Override
    public final void onStartLoading() {
        if (result != null) {
            super.deliverResult(result);
        }
        // A reload runs when content changed or there is no cached message; a cached message that
        // is unchanged is redelivered without a new load.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    public final AccountSelectionListener loadFromDatabase() throws FetchException {
        long folderId = request.folderId;
        CacheFolder row = repository.storeProvider.getStore(folder);
        MessageEntry entry = new MessageEntry(row, folderId);
        // The entry is opened before getMessage and fetch are called on it.
        entry.open();
        String uidText = request.uid;
        AccountSelectionListener message = entry.getMessage(uidText);
        // A message whose id is 0 counts as absent, the same as null; the IllegalArgumentException
        // names the folder and uid and ends up as a null result.
        if (message == null || message.id == 0L) {
            throw new IllegalArgumentException(HashUtil.concat(
                    "Message not found: folder=", entry.name, ", uid=", uidText));
        }
        // The envelope and body are fetched before the message is returned.
        FetchItems items = new FetchItems();
        items.add(FetchItems.Item.ENVELOPE);
        items.add(FetchItems.Item.BODY);
        entry.fetch(Collections.singletonList(message), items);
        return message;
    }
}
