package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.settings.ThemeMode
import app.locale.ThemeViewModel

// List of theme options shown inside the scaffold's padding
fun themePreferenceList(
    paddingValues: PaddingValues,
    bottomInset: Int,
    sideInset: Int,
    viewModel: ThemeViewModel,
    selectedState: MutableState<ThemeMode>,
): @Composable () -> Unit = {
    LazyColumn(
        contentPadding = paddingValues,
        content = ThemeListContent(
            bottomInset,
            sideInset,
            viewModel,
            selectedState
        )
    )
}
