/*
 * A composable body that draws nothing. Unless the change flags and composer.skipping allow a
 * skip, it only opens and closes a trace event, and it does so only while tracing is active.
 * preferenceTemplateLambda wraps it under the same key.
 */
package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object PreferenceTemplateLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        if (intValue and 11 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1000257912,
                    intValue,
                    -1,
                    "email.home.allmail.launcher.ui.theme.ComposableSingletons${'$'}PreferenceTemplateKt.lambda-1.<anonymous> (PreferenceTemplate.kt:51)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the group's earlier output in place.
            composer.skipToGroupEnd()
        }
    }
}
