package app.mail.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class CommitOnDrawerCloseListener(val fragment: MessageListFragment)
    : DrawerLayout.DrawerListener {
    override fun onDrawerClosed(drawerView: View) {
        // Commit the transaction that was held back while the drawer was open
        fragment.pendingTransaction?.let {
            it.commit()
            // Cleared after committing so a later close cannot commit the same transaction again.
            fragment.pendingTransaction = null
        }
    }

    /**
     * Only the close event matters here.
     */
    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }
}
