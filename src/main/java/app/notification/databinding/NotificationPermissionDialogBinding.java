/*
 * Binds the notification permission dialog's layout: bind looks up the required open text view
 * inside an already inflated root and wraps both, so callers reach that view as a field and the
 * root through getRoot.
 */
package app.notification.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import email.home.allmail.launcher.R;

/** View binding of layout fragment_notification_permission_dialog. */
public final class NotificationPermissionDialogBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvOpen;

    private NotificationPermissionDialogBinding(View rootView, TextView tvOpen) {
        this.rootView = rootView;
        this.tvOpen = tvOpen;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static NotificationPermissionDialogBinding bind(View root) {
        TextView tvOpen = root.findViewById(R.id.tv_open);
        // A missing view fails at once, naming its resource ID, instead of leaving a null field.
        if (tvOpen == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tv_open));
        }
        return new NotificationPermissionDialogBinding(root, tvOpen);
    }
}
