/*
 * Inflates or binds the floating event list layout and keeps its FrameLayout root and
 * RecyclerView. inflate always inflates detached and adds the view to parent itself. Both paths
 * then go through bind, which checks that rv_list exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.eventlog.IdResources;
import app.eventlog.LayoutResources;

/** View binding of layout event_floating_window: the floating list of logged events. */
public final class EventFloatingWindowBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView rvList;

    private EventFloatingWindowBinding(FrameLayout rootView, RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating detached and calling addView afterwards keeps the returned root as the inflated
     * layout rather than parent. parent must be non-null when attachToParent is true.
     */
    public static EventFloatingWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.event_floating_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventFloatingWindowBinding bind(View rootView) {
        RecyclerView rvList = rootView.findViewById(IdResources.rv_list);
        if (rvList == null) {
            // Fails at once, naming the missing id, instead of leaving rvList null.
            throw new NullPointerException("Missing required view with ID: rv_list");
        }
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        return new EventFloatingWindowBinding((FrameLayout) rootView, rvList);
    }
}
