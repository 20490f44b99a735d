package email.home.allmail.launcher.ui.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import app.locale.BaseActivity
import app.ui.theme.ThemeSelectionScreen

/** The theme picker the drawer opens: light, dark or follow the system. */
class ThemeSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ThemeSelectionScreen() }
    }
}
