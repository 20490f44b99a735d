/*
 * Click handler for a dialog button. When finishOnClick is true it finishes the activity;
 * otherwise it only dismisses the update dialog held by StartupState.
 */
package app.notification.launch;

import updatedialog.StartupState;
import android.app.Activity;
import android.view.View;

public final class CloseButtonListener implements View.OnClickListener {
    public final boolean finishOnClick;
    public final Activity activity;

    public CloseButtonListener(Activity activity, boolean finishOnClick) {
        this.finishOnClick = finishOnClick;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (finishOnClick) {
            activity.finish();
        } else {
            StartupState.INSTANCE.getUpdateDialog().dismiss();
        }
    }
}
