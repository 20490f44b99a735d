/*
 * Invoking it triggers the dispatcher's back press, or does nothing when the dispatcher is null.
 */
package app.ui.theme

import androidx.activity.OnBackPressedDispatcher

class BackPressAction2(private val dispatcher: OnBackPressedDispatcher?) :
    () -> Unit {
    override fun invoke() {
        this.dispatcher?.onBackPressed()
    }
}
