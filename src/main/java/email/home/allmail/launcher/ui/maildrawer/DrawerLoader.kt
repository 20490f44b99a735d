package email.home.allmail.launcher.ui.maildrawer

import drawer.PartMeta

/** The drawer's folder rows (MailDrawer.folderAdapter) report taps through [Callback]. */
object DrawerLoader {
    interface Callback {
        /** A folder row below inbox and sent was tapped. */
        fun onFolderClicked(item: PartMeta)
    }
}
