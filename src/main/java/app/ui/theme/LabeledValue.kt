/*
 * Pairs a value with a composable label; enabled is always true.
 */
package app.ui.theme

import androidx.compose.runtime.Composable

class LabeledValue<T>(val value: T, val label: @Composable () -> String) {
    val enabled: Boolean = true
}
