/*
 * Inflates the contact permission dialog layout and keeps its root view and the `tv_open` text
 * view, so callers can reach that view without looking it up again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import email.home.allmail.launcher.R;

/** View binding of layout fragment_contact_permission_dialog. */
public final class FragmentContactPermissionDialogBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvOpen;

    private FragmentContactPermissionDialogBinding(View rootView, TextView tvOpen) {
        this.rootView = rootView;
        this.tvOpen = tvOpen;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentContactPermissionDialogBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false means the root's XML layout params apply to no
        // container; whoever shows the root must attach it.
        View root = inflater.inflate(R.layout.fragment_contact_permission_dialog, null, false);
        return new FragmentContactPermissionDialogBinding(root, root.findViewById(R.id.tv_open));
    }
}
