package app.messageview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.dorlelor.cache.Attachment;
import app.resources3.StringResources;

/**
 * Opens or saves one attachment of the shown message off the main thread (AttachmentLoadTask,
 * AttachmentOpenTask); the listener is told when the work starts and when it is done.
 */
public final class AppContext {

    /** The attachment's row: busy while its attachment is copied. */
    public interface Listener {
        void onLoadStarted(Attachment attachment);

        void onLoadFinished(Attachment attachment);
    }

    public final Context context;
    public final Listener listener;
    public final Attachment attachment;

    public AppContext(Context context, Listener listener, Attachment attachment) {
        this.context = context;
        this.listener = listener;
        this.attachment = attachment;
    }

    /** Opens the attachment with the app that views its type, from a copy in the cache. */
    public void viewAttachment() {
        new AttachmentLoadTask(this).run();
    }

    /** Writes the attachment to the document the user picked. */
    public void saveAttachmentTo(Uri documentUri) {
        new AttachmentOpenTask(this, documentUri).run();
    }

    /** Copies the attachment into the cache and makes the intent that views it; null when it can't be read. */
    public final class LoadTask extends AsyncTask<Void, Void, Intent> {
        @Override
        protected Intent doInBackground(Void... params) {
            File dir = new File(context.getCacheDir(), "attachments");
            dir.mkdirs();
            File file = new File(dir, attachment.getName().replace('/', '_'));
            try (InputStream in = attachment.getPart().getInputStream(); OutputStream out = new FileOutputStream(file)) {
                IOUtils.copy(in, out);
            } catch (Exception e) {
                return null;
            }
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, attachment.getMimeType())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        @Override
        protected void onPostExecute(Intent intent) {
            listener.onLoadFinished(attachment);
            try {
                if (intent != null) {
                    context.startActivity(intent);
                    return;
                }
            } catch (ActivityNotFoundException e) {
                // no app views this type: the name is shown instead
            }
            Toast.makeText(context, attachment.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Writes the attachment to the given document; false when that failed. */
    public final class UriLoadTask extends AsyncTask<Uri, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Uri... params) {
            try (InputStream in = attachment.getPart().getInputStream();
                 OutputStream out = context.getContentResolver().openOutputStream(params[0])) {
                IOUtils.copy(in, out);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            listener.onLoadFinished(attachment);
            if (!saved) {
                Toast.makeText(context, StringResources.message_view_status_attachment_not_saved, Toast.LENGTH_LONG).show();
            }
        }
    }
}
