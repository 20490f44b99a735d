/*
 * Builds two BoundsCheck helpers for a RecyclerView layout manager, one per axis. Each helper gets
 * callbacks that read child and parent edges from this manager. The horizontal set measures left
 * to right and the vertical set top to bottom. Child edges include decorations and margins, while
 * parent edges sit inside the padding. Subclasses reach both helpers through the public fields.
 */
package app.mail.ui.utils.linearlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManager extends RecyclerView.LayoutManager {
    public final BoundsCheck horizontalHelper;
    public final BoundsCheck verticalHelper;

    public LayoutManager() {
        // Child edges add the outer margin to the decorated bound, so a child decorated from 10 to
        // 90 with 4 px side margins spans 6 to 94.
        BoundsCheck.Callbacks horizontalCallbacks = new BoundsCheck.Callbacks() {
            @Override
            public final View getChildAt(int index) {
                return LayoutManager.this.getChildAt(index);
            }

            @Override
            public final int getChildEnd(View child) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                return LayoutManager.this.getDecoratedRight(child) + params.rightMargin;
            }

            @Override
            public final int getChildStart(View child) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                return LayoutManager.this.getDecoratedLeft(child) - params.leftMargin;
            }

            @Override
            public final int getParentEnd() {
                RecyclerView.LayoutManager layoutManager = LayoutManager.this;
                // Parent end is width minus right padding, so a view 1080 wide with 16 px padding
                // ends at 1064.
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public final int getParentStart() {
                return LayoutManager.this.getPaddingLeft();
            }
        };
        // Same contract as the horizontal set, but it reads top and bottom decorated bounds, top
        // and bottom margins, the height and the vertical padding.
        BoundsCheck.Callbacks verticalCallbacks = new BoundsCheck.Callbacks() {
            @Override
            public final View getChildAt(int index) {
                return LayoutManager.this.getChildAt(index);
            }

            @Override
            public final int getChildEnd(View child) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                return LayoutManager.this.getDecoratedBottom(child) + params.bottomMargin;
            }

            @Override
            public final int getChildStart(View child) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                return LayoutManager.this.getDecoratedTop(child) - params.topMargin;
            }

            @Override
            public final int getParentEnd() {
                RecyclerView.LayoutManager layoutManager = LayoutManager.this;
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public final int getParentStart() {
                return LayoutManager.this.getPaddingTop();
            }
        };
        // The callbacks capture this manager, so each one reads the manager's current children and
        // size at the moment it is invoked.
        this.horizontalHelper = new BoundsCheck(horizontalCallbacks);
        this.verticalHelper = new BoundsCheck(verticalCallbacks);
    }
}
