package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Fills the bottom system area (navigation bars and keyboard) and eats pointer input
 * over the navigation bar area.
 */
@Composable
fun BottomSpacer(modifier: Modifier = Modifier) {
  // Both spacers sit at the bottom-start corner, so the touch-eating spacer overlaps the lower
  // part of the padded one. The Box takes the height of the taller spacer, which grows when the
  // keyboard opens.
  Box(
    modifier = modifier,
    contentAlignment = Alignment.BottomStart,
  ) {
    //  Padding for the navigation bars and the keyboard
    Spacer(
      Modifier
        .navigationBarsPadding()
        .imePadding()
    )

    //  Empty pointer handler: swallows touches over the navigation bar area
    Spacer(
      Modifier
        .windowInsetsBottomHeight(WindowInsets.navigationBars)
        .fillMaxWidth()
        .pointerInput(Unit) {}
    )
  }
}
