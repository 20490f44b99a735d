/*
 * Renders one row of the theme list for an indexed lazy-list item: a divider before every row but
 * the first, then a selectable row with the item's label and a radio button. The changed flags are
 * merged into a dirty mask so the row is skipped when neither scope nor index changed. Clicks go
 * through a ThemeSelectAction built from the view model, the item and the shared selected state.
 */
package app.ui.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.locale.ThemeViewModel
import app.settings.ThemeMode
import kotlin.jvm.internal.Lambda

class ThemeItemLambda(
    private val items: List<LabeledValue<ThemeMode>>,
    private val callback: ThemeViewModel,
    private val selectedState: MutableState<ThemeMode>,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope, index: Int, composer: Composer, changed: Int
    ) {
        var dirty: Int = changed
        if ((changed and 14) == 0) {
            // Bits for scope are only computed when the caller left them unset: 4 means changed, 2
            // means unchanged, and index likewise gets 32 or 16.
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed = 128 with scope and index unchanged gives dirty = 146, so the row
        // skips; if the index changed, dirty = 162 and it recomposes.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
            )
        }
        // index must be within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // The replaceable group keeps the optional divider in its own slot so rows with and
        // without it keep the same composition structure.
        composer.startReplaceableGroup(-82739318)
        if (index > 0) {
            composeWith(composer, 48) { PreferenceDivider(startIndent = 40.dp) }
        }
        composer.endReplaceableGroup()
        val enabled = item.enabled
        // The enabled flag is passed to both the clickable modifier and the row, so a disabled
        // item neither reacts to taps nor shows as active.
        composeWith(composer, 0) {
            SelectableRow(
                composableLambda(
                    composer,
                    159027548,
                    true,
                    LabelContent(item)
                ) as @Composable () -> Unit,
                Modifier.clickable(
                    enabled,
                    null,
                    null,
                    ThemeSelectAction(
                        callback,
                        item,
                        selectedState
                    )
                ), enabled, composableLambda(
                    composer,
                    2050546725,
                    true,
                    ThemeRadioLambda(
                        item,
                        selectedState
                    )
                ) as @Composable () -> Unit
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
