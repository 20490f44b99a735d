/*
 * Runnable that signals a load start through the owner's listener, then starts the owner's
 * UriLoadTask on AsyncTask's thread pool with the stored URI as its single parameter.
 */
package app.messageview;

import android.net.Uri;
import android.os.AsyncTask;

public final class AttachmentOpenTask implements Runnable {
    public final AppContext attachment;
    public final Uri uri;

    public AttachmentOpenTask(AppContext attachment, Uri uri) {
        this.attachment = attachment;
        this.uri = uri;
    }

    @Override
    public final void run() {
        AppContext owner = attachment;
        owner.listener.onLoadStarted(owner.attachment);
        AsyncTask<Uri, ?, ?> loadTask = attachment.new UriLoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }
}
