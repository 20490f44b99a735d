/*
 * Applies system window insets to a material drawer slider by storing them in a rect the slider
 * keeps. When the slider has no header or account header, it pads its recycler view at the top
 * unless there is a sticky header, and at the bottom unless there is a sticky footer. It then
 * toggles drawing, schedules a redraw, and passes the insets to the slider's callback.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView

class DrawerInsetsListener(val drawerView: MaterialDrawerSliderView) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The rect is allocated once and reused on later inset passes.
        if (drawerView.QQQQ9Q == null) {
            drawerView.QQQQ9Q = Rect()
        }
        val rect = drawerView.QQQQ9Q
        rect?.set(
            compat.systemWindowInsetLeft,
            compat.systemWindowInsetTop,
            compat.systemWindowInsetRight,
            compat.systemWindowInsetBottom
        )

        if (drawerView.headerView != null || drawerView.accountHeader != null) {
            // a header is present, leave the padding untouched
        } else {
            // manually apply padding if there is no header
            if (drawerView.stickyHeaderView == null) {
                val rv = drawerView.recyclerView
                // Only the top padding is replaced. For example, a 63 px top inset gives a top
                // padding of 63 while the side and bottom padding stay as they were.
                rv.setPadding(
                    rv.paddingLeft,
                    compat.systemWindowInsetTop,
                    rv.paddingRight,
                    rv.paddingBottom
                )
            }

            if (drawerView.stickyFooterView == null) {
                val rv = drawerView.recyclerView
                rv.setPadding(
                    rv.paddingLeft,
                    rv.paddingTop,
                    rv.paddingRight,
                    compat.systemWindowInsetBottom
                )
            }
        }

        // only draw when there is an inset foreground
        drawerView.setWillNotDraw(drawerView.insetForeground == null)
        ViewCompat.postInvalidateOnAnimation(drawerView)

        // call the callback after applying
        drawerView.onInsetsCallback?.invoke(compat)

        // The same insets object is returned unchanged.
        return compat
    }
}
