package email.home.allmail.launcher.ui.managefolders

import app.locale.BaseActivity

/** The drawer's "Manage folders" screen; it is started with the account's uuid in the "account" extra. */
class ManageFoldersActivity : BaseActivity()
