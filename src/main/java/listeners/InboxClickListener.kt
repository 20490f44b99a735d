package listeners

import android.view.View
import email.home.allmail.launcher.R
import email.home.allmail.launcher.ui.maildrawer.MailDrawer

/**
 * The drawer's inbox (selector 2) and sent (selector 3) rows: the row is highlighted instead of any other and its
 * folder opens in the list, once the drawer has closed.
 */
class InboxClickListener(private val drawer: MailDrawer, private val selector: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val folder = (if (selector == 2) drawer.inboxItem else drawer.sentItem).folder ?: return
        drawer.selectedFolderId = folder.id
        drawer.inboxLayout.setBackgroundResource(if (selector == 2) R.drawable.shape_drawer_folder_selected else 0)
        drawer.sentLayout.setBackgroundResource(if (selector == 3) R.drawable.shape_drawer_folder_selected else 0)
        drawer.folderAdapter.currentList.forEach { it.isSelected = false }
        drawer.folderAdapter.notifyDataSetChanged()
        drawer.fragment.openFolder(folder.id, true)
    }
}
