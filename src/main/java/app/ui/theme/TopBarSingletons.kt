/*
 * Holds one shared empty composable for a row-scoped slot.
 */
package app.ui.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object TopBarSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {}
}
