/*
 * Hosts the message list: on creation it sets the message layout and adds a new
 * MessageListFragment into its container view.
 */
package email.home.allmail.launcher.activity

import android.os.Bundle
import app.locale.BaseActivity
import email.home.allmail.launcher.R
import app.mail.ui.MessageListFragment

open class MessageListActivity : BaseActivity() {
    /**
     * Declared final, so subclasses of this open activity cannot replace this setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_main_layout)
        supportFragmentManager.beginTransaction()
                .add(R.id.container, MessageListFragment())
                .commit()
    }
}
