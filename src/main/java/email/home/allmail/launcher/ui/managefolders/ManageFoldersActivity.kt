package email.home.allmail.launcher.ui.managefolders

import android.os.Bundle
import app.locale.BaseActivity
import app.resources3.ResourceIds

/** The drawer's "Manage folders" screen; it is started with the account's uuid in the "account" extra. */
class ManageFoldersActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(ResourceIds.activity_manage_folders)
    }
}
