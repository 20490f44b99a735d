/*
 * A padding-taking composable body that fills a full-size Surface. On each run that cannot be
 * skipped, it keeps one remembered state seeded from holder.themePreference. The Surface's content
 * is the lambda that themePreferenceList builds from the padding, both indices, the holder and
 * that state. Trace events bracket the work only while tracing is active.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.locale.ThemeViewModel

class ThemePreferenceLambda(
    val holder: ThemeViewModel,
    preferenceIndex: Int,
    themeIndex: Int
) : Function3<PaddingValues, Composer, Int, Unit> {

    val preferenceIndex: Int = preferenceIndex
    val themeIndex: Int = themeIndex

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Only compute the padding's changed bits when the caller left them unset
        val changed1 =
            if ((changed and 14) == 0) changed or (if (composer.changed(paddingValues)) 4 else 2) else changed
        // When nothing changed and the composer may skip, the whole body is skipped, and the
        // Surface and remembered state from the last composition stay as they are.
        if ((changed1 and 91) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1783718030,
                    changed1,
                    -1,
                    "email.home.allmail.launcher.ui.theme.ThemePreference.<anonymous> (ThemePreference.kt:42)"
                )
            }
            composeWith(composer, 0) {
            // remember reads holder.themePreference only on the first composition at this
            // position; later runs keep this state rather than reading the holder again.
            val selectedTheme = remember { mutableStateOf(value = holder.themePreference) }
            Surface(
                modifier = Modifier.fillMaxSize(),
                content = composableLambda(
                    composer = composer,
                    key = -575610647,
                    tracked = true,
                    block = themePreferenceList(
                        paddingValues,
                        preferenceIndex,
                        themeIndex,
                        holder,
                        selectedTheme
                    )
                ) as @Composable () -> Unit
            )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
