/*
 * Builds the theme picker: ThemeSelectionScreen places ThemePreference in a settings page, which
 * shows a scaffold holding a LazyColumn of theme entries. The chosen mode lives in remembered
 * state seeded from the view model and passed through ThemeListContent to each row.
 */
package app.ui.theme

import android.os.Build
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.locale.ThemeViewModel
import email.home.allmail.launcher.R
import app.settings.ThemeMode
import org.koin.compose.koinInject

// Follow-system mode is only offered from API 28 on.
val themeEntries = listOf(
    LabeledValue(ThemeMode.LIGHT, themeLightLabel),
    LabeledValue(ThemeMode.DARK, themeDarkLabel),
    LabeledValue(ThemeMode.FOLLOW_SYSTEM, themeSystemDefaultLabel)
).filter {
    // This filter runs once, when the top-level list is initialised; on API 27, for example, only
    // LIGHT and DARK remain, giving two rows.
    when (it.value) {
        ThemeMode.FOLLOW_SYSTEM -> Build.VERSION.SDK_INT >= 28
        else -> true
    }
}

@Composable
fun ThemeSelectionScreen() {
    SettingsPage {
        ThemePreference()
    }
}

@Composable
fun ThemePreference(
    themeIndex: Int = 0,
    viewModel: ThemeViewModel = koinInject()
) {
    PreferenceScaffold(
        label = stringResource(R.string.theme_label),
        pinned = false
    ) {
        val state = rememberLazyListState()
        // remember keeps the first currentTheme read, so later view-model changes do not reseed
        // this state on recomposition.
        val selected = remember { mutableStateOf(viewModel.currentTheme) }
        LazyColumn(
            state = state,
            contentPadding = it,
            userScrollEnabled = true,
            content = ThemeListContent(themeIndex, 0, viewModel, selected)
        )
    }
}
