/*
 * Holds a string resource id and renders it as a label for a lazy list item. The label is
 * start-aligned, uses the on-surface color and is padded 12 dp horizontally and 8 dp vertically.
 */
package app.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class ThemePreferenceItemContent(
  val labelRes: Int,
  val changedFlags: Int
) {
  /**
   * As an operator, an instance is called like a function inside a lazy item block. labelRes is
   * resolved during composition, so it follows the current configuration.
   */
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Text(
      modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
      text = stringResource(id = labelRes),
      color = MaterialTheme.colorScheme.onSurface,
      textAlign = TextAlign.Start
    )
  }
}
