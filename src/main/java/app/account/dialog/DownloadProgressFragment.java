package app.account.dialog;

import app.analytics.HmacKeyManager;

import app.ads.ArrayUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.EnumSet;

import sharedpkg.PreferenceStore;
import sharedpkg.ProgressListener;
import units.SizeUnit;

/**
 * A horizontal progress dialog for an operation of a given size.
 *
 * Note that if you interact with this dialog cancel functionality,
 * it won't actually cancel out any on-going operations; it will just
 * inform the listening activity that a cancel was requested. The rest
 * is then up to to the listening activity.
 *
 * Progress is shown in whole units as "current/total" followed by the
 * label of a unit chosen from the total size.
 */
public class DownloadProgressFragment extends DialogFragment {
    /**
     * A callback for when the user requests that they'd like to cancel
     * the operation.
     */
    public interface DownloadCancelListener {
        void onCancelRequested();
    }

    /**
     * Source of progress updates; the progress listener is registered on it.
     */
    public PreferenceStore progressTracker;
    /**
     * The actual progress dialog UI component.
     */
    public ProgressDialog progressDialog;
    /**
     * Forwards progress updates to the dialog.
     */
    public ProgressListener progressListener;

    @Override
    public final void onCancel(DialogInterface dialog) {
        FragmentActivity fragActivity = getActivity();
        if (fragActivity != null && fragActivity instanceof DownloadCancelListener) {
            DownloadCancelListener cancelAware = (DownloadCancelListener) fragActivity;
            cancelAware.onCancelRequested();
        }
        super.onCancel(dialog);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        long max = args.getLong("size");
        // A missing "size" reads as 0.
        String message = args.getString("message");

        // Use the first unit in which the total size stays below 10240 units;
        // fall back to unit 1 when none fits.
        int[] units = ArrayUtils.values(6);
        int max2Unit = 1;
        for (int candidate : units) {
            // 10240L makes the product a long, so large unit sizes cannot overflow int.
            if (max < SizeUnit.bytesPerUnit(candidate) * 10240L) {
                max2Unit = candidate;
                break;
            }
        }
        // A separate copy is needed because the listener can capture only an effectively final
        // variable, and max2Unit is reassigned.
        int progressUnit = max2Unit;
        progressListener = new ProgressListener() {
            @Override
            public final void onProgress(int bytesIn) {
                // Uses the same unit as the maximum, so current and total agree; integer division
                // drops partial units.
                progressDialog.setProgress((int) (bytesIn / SizeUnit.bytesPerUnit(progressUnit)));
            }
        };
        getActivity();
        EnumSet flags = PreferenceStore.DEFAULT_FLAGS;
        progressTracker = (PreferenceStore) HmacKeyManager.resolve(PreferenceStore.class);
        // Must be paired with the removal in onDestroyView, or the tracker keeps a reference to
        // this fragment.
        progressTracker.addListener(progressListener);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        // Dividing before the int cast keeps the total within int range for large sizes.
        progressDialog.setMax((int) (max / SizeUnit.bytesPerUnit(max2Unit)));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        // The unit label follows the current/total numbers, matching the unit used for both.
        progressDialog.setProgressNumberFormat("%1d/%2d ".concat(SizeUnit.unitLabel(max2Unit)));
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public final void onDestroyView() {
        // Stops progress updates from reaching a dialog whose view is gone.
        progressTracker.getFolderListeners().remove(progressListener);
        super.onDestroyView();
    }
}
