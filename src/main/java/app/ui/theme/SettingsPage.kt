package app.ui.theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A settings screen's root: the app theme and a full-size surface. */
@Composable
fun SettingsPage(content: @Composable () -> Unit) {
    EmailTheme {
        Surface(modifier = Modifier.fillMaxSize(), content = content)
    }
}
