/*
 * Icon buttons whose icon fades when disabled: ClickableIcon turns an ImageVector into a painter
 * and delegates to ClickableIconButton, which wraps the icon in an IconButton and animates its
 * tint alpha.
 */
package app.ui.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * rememberVectorPainter keeps one painter for the same vector across recompositions.
 */
@Composable
fun ClickableIcon(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    tint: Color = LocalContentColor.current,
) = ClickableIconButton(
    painter = rememberVectorPainter(imageVector),
    onClick = onClick,
    modifier = modifier,
    enable = enable,
    tint = tint,
)

@Composable
fun ClickableIconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    tint: Color = LocalContentColor.current,
) {
    // The same enable flag blocks clicks here and drives the alpha below; when enabled, the tint
    // keeps its own alpha.
    IconButton(onClick = onClick, modifier = modifier, enabled = enable) {
        // A disabled icon fades to 38% alpha
        val alpha = animateFloatAsState(if (enable) tint.alpha else 0.38f, label = "")
        // With a null contentDescription, accessibility services get no label for this icon.
        Icon(
            painter = painter,
            contentDescription = null,
            tint = tint.copy(alpha = alpha.value),
        )
    }
}
