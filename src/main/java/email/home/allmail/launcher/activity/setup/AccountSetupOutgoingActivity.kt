package email.home.allmail.launcher.activity.setup

import app.locale.BaseActivity

/** The outgoing-server setup screen; a changed field makes it check its fields again. */
abstract class AccountSetupOutgoingActivity : BaseActivity() {
    abstract fun validateFields()
}
