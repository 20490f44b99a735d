/*
 * Handles a tap on the update dialog's positive button. It asks the system to view the app's store
 * listing, built from the package name, and then closes the shared update dialog unless the update
 * is forced.
 */
package app.notification.launch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import updatedialog.StartupState;

/** The update dialog's positive button: opens the app's store page; an optional update also closes the dialog. */
public final class LoginFragmentHost implements View.OnClickListener {
    public final Activity activity;
    public final boolean forceUpdate;

    public LoginFragmentHost(Activity activity, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void onClick(View view) {
        // A failure to start the viewer, such as no app handling the link, is ignored, so the
        // dismiss step below still runs.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception ignored) {
        }
        // A forced update leaves the dialog showing after the store page opens.
        if (!forceUpdate) {
            StartupState.INSTANCE.getUpdateDialog().dismiss();
        }
    }
}
