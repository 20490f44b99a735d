/*
 * Lays out one preference row: the caller's label fills whatever width the optional trailing
 * widget leaves, and the whole row is dimmed when it is disabled.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

/** A preference row: the label across the row, a trailing widget (such as a radio button) at its end. */
@Composable
fun SelectableRow(
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailing: (@Composable () -> Unit)? = null,
) {
    // Padding comes before alpha in the chain, so the dimming (0.38 when enabled is false) covers
    // the padded row and everything in it.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).alpha(if (enabled) 1f else 0.38f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label box all the width the trailing widget does not take, which
        // keeps the widget at the row's end.
        Box(modifier = Modifier.weight(1f)) {
            // The label reads its text color from LocalContentColor, set here to the theme's
            // onSurface.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface, content = label)
        }
        trailing?.invoke()
    }
}
