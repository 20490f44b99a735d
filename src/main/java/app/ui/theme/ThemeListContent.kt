/*
 * Builds the theme list's lazy items: one leading item when themeIndex is nonzero, then one row
 * per filtered theme entry.
 */
package app.ui.theme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.locale.ThemeViewModel
import app.settings.ThemeMode

internal class ThemeListContent(
    val themeIndex: Int,
    val changedBit: Int,
    val preference: ThemeViewModel,
    val selectedTheme: MutableState<ThemeMode>
) : (LazyListScope) -> Unit {

    override fun invoke(
        scope: LazyListScope
    ) {

        // With the default themeIndex of 0, no leading item is added and rows start at the first
        // entry.
        if (themeIndex != 0) {
            scope.item {
                changedBit
            }
        }

        scope.items(
            count = themeEntries.size,
            key = null,
            contentType = ThemeEntryAccessor(themeEntries),
            itemContent = ThemeItemLambda(themeEntries, preference, selectedTheme) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
