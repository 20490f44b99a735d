/*
 * Runnable that tells the owner's listener a load has started, then runs the owner's LoadTask on
 * AsyncTask's shared thread pool.
 */
package app.messageview;

import android.os.AsyncTask;

public final class AttachmentLoadTask implements Runnable {
    public final AppContext attachment;

    public AttachmentLoadTask(AppContext attachment) {
        this.attachment = attachment;
    }

    @Override
    public final void run() {
        AppContext owner = attachment;
        owner.listener.onLoadStarted(owner.attachment);
        owner.new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
