/*
 * Holds the delete-data layout's root and its two text views so the screen can reach them without
 * repeated lookups. It has no inflate or bind of its own; the caller passes in views it has
 * already found.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_delete_data (RequestDeleteDataActivity looks the views up and builds it). */
public final class ActivityDeleteDataBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvDeleteAccount;
    public final TextView tvDeleteData;

    public ActivityDeleteDataBinding(LinearLayout rootView, TextView tvDeleteAccount, TextView tvDeleteData) {
        this.rootView = rootView;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvDeleteData = tvDeleteData;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
