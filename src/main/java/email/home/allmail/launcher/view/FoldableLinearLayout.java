/*
 * A LinearLayout that wraps the children declared in XML in an inflated frame with a clickable
 * control row, icon and label, and shows or hides those children. The constructor reads the folded
 * and unfolded labels from XML attributes. onFinishInflate moves the original children into the
 * inner container and finds the control views. setFolded swaps the icon and label and fades the
 * container. Only the folded flag survives state saving, through SavedState.
 */
package email.home.allmail.launcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import resources.ResourceIds;
import app.resources3.DrawableIds;
import app.resources3.ViewIds;
import app.resources3.StyleableRes2;

import listener.FoldClickListener;

public class FoldableLinearLayout extends LinearLayout {
    /**
     * Saved state holds only the folded flag, written to the parcel as 1 or 0.
     */
    public static final class SavedState extends View.BaseSavedState {
        public boolean folded;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // The read must follow the super read, matching the write order in writeToParcel.
            this.folded = in.readInt() == 1;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.folded ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public String foldedLabel;
    public String unfoldedLabel;
    public boolean folded;
    public ImageView foldIcon;
    public boolean inflated;
    /**
     * Stays null until onFinishInflate sets it, so an animated setFolded depends on inflation
     * having finished.
     */
    public Integer animDuration;
    public TextView labelView;
    public LinearLayout contentContainer;
    public View inflatedRoot;

    @DrawableRes
    public int unfoldedIconRes;
    @DrawableRes
    public int foldedIconRes;

    public FoldableLinearLayout(Context context,
                                AttributeSet attrs) {
        super(context, attrs);

        folded = true;
        inflated = false;
        animDuration = null;
        labelView = null;
        contentContainer = null;
        inflatedRoot = null;

        unfoldedIconRes = DrawableIds.ic_chevron_up;
        foldedIconRes = DrawableIds.ic_chevron_down;

        // With no attributes the labels stay null and take the fallback text below.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes2.FoldableLinearLayout, 0, 0);
            foldedLabel = array.getString(StyleableRes2.FoldableLinearLayout_foldedLabel);
            unfoldedLabel = array.getString(StyleableRes2.FoldableLinearLayout_unFoldedLabel);

            array.recycle();
        }

        foldedLabel = foldedLabel == null
                ? "No text!"
                : foldedLabel;

        unfoldedLabel = unfoldedLabel == null
                ? "No text!"
                : unfoldedLabel;
    }

    @Override
    public final void addView(View v) {
        // Only this one-argument overload is redirected; views added before the container exists
        // are dropped.
        if (contentContainer == null) {
            return;
        }

        contentContainer.addView(v);
    }

    @Override
    public final void onFinishInflate() {
        int layoutId2 = ResourceIds.foldable_linearlayout;

        // The guard stops a repeated onFinishInflate from wrapping the children a second time.
        if (!inflated) {
            // get all children views
            int count = this.getChildCount();
            View[] children = new View[count];
            for (int i = 0; i < count; i++) {
                children[i] = this.getChildAt(i);
            }
            // at least one child is required
            children[0].getId();

            // move all children
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The children are detached but kept in the array, so they can be re-added into the
            // container.
            this.detachAllViewsFromParent();

            // With attachToRoot set to true, inflate returns the root it was given, so
            // inflatedRoot is this layout itself.
            inflatedRoot = inflater.inflate(layoutId2, this, true);
            contentContainer = inflatedRoot.findViewById(ViewIds.foldableContainer);

            count = children.length;
            for (int i = 0; i < count; i++) {
                // This goes through the addView override, so each child lands in contentContainer
                // in its original order.
                this.addView(children[i]);
            }

            inflated = true;
        }

        // These lookups sit outside the guard and run on every call.
        foldIcon = inflatedRoot.findViewById(ViewIds.foldableIcon);
        labelView = inflatedRoot.findViewById(ViewIds.foldableText);
        // The folded label matches the initial folded value of true.
        labelView.setText(foldedLabel);

        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        LinearLayout layout = inflatedRoot.findViewById(ViewIds.foldableControl);
        layout.setOnClickListener(new FoldClickListener(this));

        super.onFinishInflate();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            folded = ss.folded;
            // Restoring skips the animation; the icon, label and container must already have been
            // found by onFinishInflate.
            this.setFolded(folded, false);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.folded = folded;

        return ss;
    }

    /**
     * This does not write the folded field; callers such as onRestoreInstanceState set it
     * themselves.
     */
    public final void setFolded(boolean folded, boolean animated) {
        if (folded) {
            foldIcon.setImageResource(foldedIconRes);
            if (animated) {
                AlphaAnimation anim = new AlphaAnimation(1, 0);
                anim.setDuration(animDuration);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The container is hidden only after the fade ends, so the fade stays
                        // visible; INVISIBLE keeps its space in the layout.
                        contentContainer.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                contentContainer.startAnimation(anim);
            } else {
                contentContainer.setVisibility(INVISIBLE);
            }
            labelView.setText(foldedLabel);
        } else {
            foldIcon.setImageResource(unfoldedIconRes);
            // The container is made visible before the fade-in starts, so the animation can be
            // seen.
            contentContainer.setVisibility(VISIBLE);
            if (animated) {
                AlphaAnimation anim = new AlphaAnimation(0, 1);
                anim.setDuration(animDuration);
                contentContainer.startAnimation(anim);
            }
            labelView.setText(unfoldedLabel);
        }
    }
}
