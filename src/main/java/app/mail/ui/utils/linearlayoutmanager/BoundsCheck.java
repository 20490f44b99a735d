package app.mail.ui.utils.linearlayoutmanager;

import android.view.View;

/** Measures a layout manager's children along one axis against its padded bounds, through [Callbacks]. */
public final class BoundsCheck {
    /** One axis of the layout manager: its children and where its padded bounds start and end. */
    public interface Callbacks {
        View getChildAt(int index);

        int getChildEnd(View child);

        int getChildStart(View child);

        int getParentEnd();

        int getParentStart();
    }

    public final Callbacks callbacks;

    public BoundsCheck(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
