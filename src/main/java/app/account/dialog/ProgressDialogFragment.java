package app.account.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Note that if you interact with this dialog cancel functionality,
 * it won't actually cancel out any on-going operations; it will just
 * inform the listening activity that a cancel was requested. The rest
 * is then up to to the listening activity.
 */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * A callback for when the user requests that they'd like to cancel
     * the operation.
     */
    public interface DialogCancelListener {
        void onCancelRequested();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        FragmentActivity fragActivity = getActivity();
        // A detached fragment or an activity without the listener just dismisses the dialog and
        // notifies no one.
        if (fragActivity != null && fragActivity instanceof DialogCancelListener) {
            DialogCancelListener cancelAware = (DialogCancelListener) fragActivity;
            cancelAware.onCancelRequested();
        }
        super.onCancel(dialog);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; missing keys leave the title or
        // message null.
        Bundle args = getArguments();
        String title = args.getString("title");
        String message = args.getString("message");

        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Indeterminate, so no progress values are ever shown.
        dialog.setIndeterminate(true);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }
}
