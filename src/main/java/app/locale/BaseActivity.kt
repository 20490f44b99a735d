package app.locale

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resources3.ViewIds
import com.tencent.mmkv.MMKV

/** The app's base screen. */
open class BaseActivity : AppCompatActivity() {

    /** Shows the layout and makes its toolbar (id toolbar, which every such layout has) the action bar. */
    fun setLayout(@LayoutRes layoutResId: Int) {
        setContentView(layoutResId)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
            ?: throw IllegalStateException("The layout has no toolbar with id 'toolbar'.")
        setSupportActionBar(toolbar)
    }

    /**
     * The start page's button: the user has seen the disclosure, so from now on the app opens on its main screen
     * (the launcher activity), which this leads on to. The flag is app.startup.StartupPromptHelper's first-start flag.
     */
    fun start() {
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        finish()
    }
}
