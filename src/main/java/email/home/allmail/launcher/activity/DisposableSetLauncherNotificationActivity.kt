package email.home.allmail.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.ClickDispatcher
import app.mail.ui.ClickHandler
import app.resources3.ResourceIds
import app.resources3.ViewIds

/**
 * The in-app face of the disposable-set notification (same layout): the close button finishes,
 * a tap anywhere else opens the app as the notification's content tap does.
 */
class DisposableSetLauncherNotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.activity_disposable_set_launcher_notification)
        findViewById<View>(android.R.id.content).setOnClickListener(ClickDispatcher(this, 1))
        findViewById<View>(ViewIds.close_btn).setOnClickListener(ClickHandler(this, 0))
    }
}
