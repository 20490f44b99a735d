/*
 * Holds fixed references to the root ConstraintLayout and the fourteen child views of one layout,
 * so callers use typed fields in place of repeated view lookups. Each field is final and set once
 * by the constructor; getRoot exposes the otherwise private root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout layout_dialog_ai_check (AiCheckDialog looks the views up and builds it). */
public final class StateViewsBinding implements ViewBinding {
    /**
     * Private, unlike the child fields, so the root is reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clEmpty;
    public final ConstraintLayout clError;
    public final ConstraintLayout clLoad;
    public final ConstraintLayout clNetwork;
    public final ConstraintLayout clSuccess;
    public final ImageView ivDown;
    public final ImageView ivIn;
    public final ImageView ivOut;
    public final ImageView ivRegenerate;
    public final TextView tvAnswer;
    public final TextView tvApply;
    public final TextView tvEnter;
    public final TextView tvErrorTry;
    public final TextView tvNetworkTry;

    /**
     * Arguments bind by position, and several share a type (five layouts, four images, five
     * texts), so swapping two of the same type still compiles but binds the wrong view.
     */
    public StateViewsBinding(ConstraintLayout rootView, ConstraintLayout clEmpty, ConstraintLayout clError,
            ConstraintLayout clLoad, ConstraintLayout clNetwork, ConstraintLayout clSuccess, ImageView ivDown,
            ImageView ivIn, ImageView ivOut, ImageView ivRegenerate, TextView tvAnswer, TextView tvApply,
            TextView tvEnter, TextView tvErrorTry, TextView tvNetworkTry) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.clError = clError;
        this.clLoad = clLoad;
        this.clNetwork = clNetwork;
        this.clSuccess = clSuccess;
        this.ivDown = ivDown;
        this.ivIn = ivIn;
        this.ivOut = ivOut;
        this.ivRegenerate = ivRegenerate;
        this.tvAnswer = tvAnswer;
        this.tvApply = tvApply;
        this.tvEnter = tvEnter;
        this.tvErrorTry = tvErrorTry;
        this.tvNetworkTry = tvNetworkTry;
    }

    /**
     * The narrowed return type lets callers use the root as a ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
