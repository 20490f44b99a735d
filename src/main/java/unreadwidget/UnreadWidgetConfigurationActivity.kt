package unreadwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.res.LayoutRes2
import app.res.ViewRes
import app.resources3.StringResources

/** Opened by the home screen when an unread widget is placed: the widget shows the picked account's count once Done is tapped. */
class UnreadWidgetConfigurationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Leaving without Done removes the widget again.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        setContentView(LayoutRes2.activity_unread_widget_configuration)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(ViewRes.fragment_container, UnreadFolderFragment()).commitNow()
        }
        findViewById<View>(ViewRes.done).setOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(ViewRes.fragment_container) as UnreadFolderFragment
            val account = fragment.account()
            if (account == null) {
                Toast.makeText(this, StringResources.unread_widget_account_not_selected, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            UnreadWidgetProvider.save(this, widgetId, account.uuid, fragment.selectedFolder)
            UnreadWidgetProvider.update(this, AppWidgetManager.getInstance(this), widgetId)
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            finish()
        }
    }
}
