/*
 * Draws the radio button for one theme item, checked when the item's value equals the shared
 * selected state. It is wrapped by ThemeItemLambda under key 2050546725 and reads selectedState
 * during composition, so a change to that state recomposes it.
 */
package app.ui.theme

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.settings.ThemeMode
import kotlin.jvm.internal.Lambda

class ThemeRadioLambda(
    private val item: LabeledValue<ThemeMode>,
    private val selectedState: MutableState<ThemeMode>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // If the masked changed bits equal 2 and the composer is skipping, the button is not
        // recomposed.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2050546725,
                changed,
                -1,
                "email.home.allmail.launcher.ui.theme.ThemePreference.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ThemePreference.kt:73)"
            )
        }
        composeWith(composer, 0) {
            // A null onClick leaves the button unclickable by itself, so selection comes only from
            // the clickable row around it.
            RadioButton(item.value == selectedState.value, null, enabled = item.enabled)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
