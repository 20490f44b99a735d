/*
 * Supplies content types for the theme list's rows; every in-range index gives null, so all rows
 * share one type.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import app.settings.ThemeMode

internal class ThemeEntryAccessor(
    val items: List<LabeledValue<ThemeMode>>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return items[index].let { null }
    }
}
