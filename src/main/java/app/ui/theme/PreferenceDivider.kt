/*
 * Draws a thin horizontal rule for preference lists. It is inset 16 dp from each edge plus any
 * extra start or end indent, and its tint depends on whether the system is in dark theme.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PreferenceDivider(
  modifier: Modifier = Modifier,
  startIndent: Dp = 0.dp,
  endIndent: Dp = 0.dp
) {
  HorizontalDivider(
    modifier = modifier.padding(start = 16.dp + startIndent, end = 16.dp + endIndent),
    color = if (isSystemInDarkTheme()) {
      Color(color = 0x0FFFFFFF)
    } else {
      Color(color = 0x0F01264E)
    }
  )
}
