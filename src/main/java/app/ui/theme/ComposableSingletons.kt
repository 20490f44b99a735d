/*
 * Holds one shared composable lambda that renders ThemePreference, created once and reused instead
 * of per composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

object ComposableSingletons {

    val lambda_1 = composableLambdaInstance(
        2031859977,
        false,
        object : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                // If the masked changed bits equal 2 and the composer is skipping, the group is
                // skipped without recomposing ThemePreference; for example, changed = 2 gives 2
                // and 11 = 2.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        2031859977,
                        changed,
                        -1,
                        "email.home.allmail.launcher.ui.theme.ComposableSingletons\$ThemePreferenceKt.lambda-1.<anonymous> (ThemePreference.kt:29)"
                    )
                }
                // Tracing start and end wrap the call so a recorded trace covers exactly this
                // content.
                composeWith(composer, 0) { ThemePreference() }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        })
}
