/*
 * Supplies the app's Material 3 colors as a dark and a light scheme and a composable that picks
 * one from the darkTheme flag, which defaults to the system setting. When edgeToEdge is true it
 * first asks the hosting activity to draw edge to edge, then wraps the content in MaterialTheme
 * with the chosen scheme and the Typography value. Roles that a scheme does not name keep the
 * defaults of darkColorScheme or lightColorScheme.
 */
package app.ui.theme

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The text-on roles are white at decreasing alpha: 0.87 for onPrimary and surfaceTint, 0.8 for
 * onSecondary, 0.5 for onTertiary, and 0.4 for onSurface and onSurfaceVariant.
 */
val DarkColorScheme =
    darkColorScheme(
        // Primary colors
        primary = Color(0xFF7665F0),
        onPrimary = Color.White.copy(alpha = 0.87f),
        primaryContainer = Color(0xFF1C1B24),
        
        // Secondary colors
        onSecondary = Color.White.copy(alpha = 0.8f),
        secondaryContainer = Color(0xFF2B2938),
        
        // Tertiary colors
        onTertiary = Color.White.copy(alpha = 0.5f),
        
        // Surface colors
        surface = Color(0xFF1C1B24),
        onSurface = Color.White.copy(alpha = 0.4f),
        surfaceVariant = Color(0x33000000),
        onSurfaceVariant = Color.White.copy(alpha = 0.4f),
        surfaceTint = Color.White.copy(alpha = 0.87f),
        
        // Outline colors
        outline = Color.White,
    )

/**
 * Uses the same alpha steps as the dark scheme but on black, with white containers and surface;
 * primary and surfaceVariant are identical to the dark scheme.
 */
val LightColorScheme =
    lightColorScheme(
        // Primary colors
        primary = Color(0xFF7665F0),
        onPrimary = Color.Black.copy(alpha = 0.87f),
        primaryContainer = Color.White,
        
        // Secondary colors
        onSecondary = Color.Black.copy(alpha = 0.8f),
        secondaryContainer = Color.White,
        
        // Tertiary colors
        onTertiary = Color.Black.copy(alpha = 0.5f),
        
        // Surface colors
        surface = Color.White,
        onSurface = Color.Black.copy(alpha = 0.4f),
        surfaceVariant = Color(0x33000000),
        onSurfaceVariant = Color.Black.copy(alpha = 0.4f),
        surfaceTint = Color.Black.copy(alpha = 0.87f),
        
        // Outline colors
        outline = Color.White,
    )

@Composable
fun EmailTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    edgeToEdge: Boolean = true,
    content: @Composable () -> Unit,
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    if (edgeToEdge) {
        val context = LocalContext.current
        // The as? cast gives null for a context that is not a ComponentActivity, so such hosts
        // skip the edge-to-edge call instead of throwing.
        val activity = context as? ComponentActivity
        if (activity != null) {
            activity.enableEdgeToEdge()
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content,
    )
}
