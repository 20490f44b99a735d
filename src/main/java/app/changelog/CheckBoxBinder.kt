package app.changelog

import android.widget.CheckBox
import kotlin.jvm.internal.Ref

/**
 * The flag is a shared ref, so whoever holds it can set it back to true.
 */
class CheckBoxBinder(
    private val box: CheckBox,
    private val flag: Ref.BooleanRef
) : (Boolean) -> Unit {
    override fun invoke(showRecentChanges: Boolean) {
        box.isChecked = showRecentChanges
        // Skip the check animation on the first update only
        if (flag.element) {
            box.jumpDrawablesToCurrentState()
            // Cleared so later changes animate normally.
            flag.element = false
        }
    }
}
