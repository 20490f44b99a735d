package databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout event_floating_list_item, whose root is the TextView itself. */
public final class EventItemBinding implements ViewBinding {
    public final TextView rootView;

    public EventItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }
}
