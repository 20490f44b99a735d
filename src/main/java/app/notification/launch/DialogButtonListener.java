/*
 * Once the update dialog is shown, gives its two buttons click handlers that share the same
 * activity and flag.
 */
package app.notification.launch;

import updatedialog.StartupState;
import android.app.Activity;
import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final boolean finishOnClick;

    public DialogButtonListener(Activity activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Activity activity = this.activity;
        boolean finishOnClick = this.finishOnClick;
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. An AlertDialog
        // creates these buttons only when it is shown, so they are wired here in onShow.
        StartupState.INSTANCE.getUpdateDialog().getButton(-1).setOnClickListener(new LoginFragmentHost(activity, finishOnClick));
        StartupState.INSTANCE.getUpdateDialog().getButton(-2).setOnClickListener(new CloseButtonListener(activity, finishOnClick));
    }
}
