/*
 * Dialog key listener that swallows the back key when its flag is true. Returning true tells the
 * dialog the key was handled, so back does not close it. Every other key, and back when the flag
 * is false, gets the dialog's default handling.
 */
package app.notification.launch;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final boolean dismissOnBack;

    public BackKeyDismissListener(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    // Consumes the back key when the flag is set.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && dismissOnBack;
    }
}
