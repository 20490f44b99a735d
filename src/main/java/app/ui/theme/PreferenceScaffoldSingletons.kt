/*
 * Holds two shared composable lambdas: an empty row-scoped slot and one that draws a
 * PreferenceDivider.
 */
package app.ui.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object PreferenceScaffoldSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        PreferenceDivider()
    }
}
