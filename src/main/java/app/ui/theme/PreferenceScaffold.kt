/*
 * Wraps a Material 3 Scaffold for preference screens with a top bar that is either pinned or
 * collapsing. One flag, pinned, chooses both the scroll behavior and the small argument passed to
 * TopBar. The snackbar host goes in the bottom bar slot, so the content padding makes room for it.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PreferenceScaffold(
  label: String,
  pinned: Boolean,
  modifier: Modifier = Modifier,
  showNavigation: Boolean = true,
  actions: @Composable RowScope.() -> Unit = {},
  snackbarHost: @Composable () -> Unit = {},
  content: @Composable (PaddingValues) -> Unit
) {
  // The same behavior object goes to TopBar and to the scaffold's nested scroll.
  val scrollState = if (pinned) {
    TopAppBarDefaults.pinnedScrollBehavior()
  } else {
    // When not pinned, the bar shrinks as the content scrolls up and stops once it is collapsed.
    TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
  }
  // Without nestedScroll, the behavior gets no scroll events from the content, so the bar would
  // never collapse.
  Scaffold(
    modifier = modifier.nestedScroll(scrollState.nestedScrollConnection),
    topBar = {
      TopBar(
        showNavigationIcon = showNavigation,
        label = label,
        small = pinned,
        scrollBehavior = scrollState,
        actionsBlock = actions
      )
    },
    bottomBar = snackbarHost,
    content = content
  )
}
