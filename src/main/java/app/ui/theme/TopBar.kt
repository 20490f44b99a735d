/*
 * Draws the screen's title bar in one of two Material 3 forms, chosen by small: a compact
 * single-line TopAppBar or a LargeTopAppBar. Both forms share the same label text, onPrimary
 * colouring, caller-supplied actions and optional scroll behaviour. When showNavigationIcon is
 * true, both also show a back arrow whose lambda asks the activity's back dispatcher to handle a
 * back press.
 */
package app.ui.theme

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/**
 * The opt-in is needed because these Material 3 top app bar APIs and TopAppBarScrollBehavior are
 * marked experimental; callers leaving scrollBehavior null get a bar not tied to any scroll state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    showNavigationIcon: Boolean,
    label: String,
    small: Boolean,
    modifier: Modifier = Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    actionsBlock: @Composable RowScope.() -> Unit = {},
) {
    // The dispatcher owner may be absent; the back icon then does nothing.
    val onBackPressedDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Only the compact branch caps the title at one line with an ellipsis and the titleLarge
    // style; the large branch keeps Text defaults.
    if (small) {
        TopAppBar(
            modifier = modifier, title = {
                Text(
                    text = label,
                    color = MaterialTheme.colorScheme.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge
                )
            }, navigationIcon = {
                if (showNavigationIcon) ClickableIcon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    { onBackPressedDispatcher?.onBackPressed() },
                    tint = MaterialTheme.colorScheme.onPrimary
                )
            }, actions = actionsBlock, scrollBehavior = scrollBehavior
        )
    } else LargeTopAppBar(modifier = modifier, title = {
        Text(
            text = label, color = MaterialTheme.colorScheme.onPrimary
        )
    }, navigationIcon = {
        if (showNavigationIcon) ClickableIcon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            { onBackPressedDispatcher?.onBackPressed() },
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }, actions = actionsBlock, scrollBehavior = scrollBehavior)
}
