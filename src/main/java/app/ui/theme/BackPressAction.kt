/*
 * Forwards each invocation to the dispatcher's back press; a null dispatcher does nothing.
 */
package app.ui.theme

import androidx.activity.OnBackPressedDispatcher

class BackPressAction(private val dispatcher: OnBackPressedDispatcher?) :
    () -> Unit {
    override fun invoke() {
        this.dispatcher?.onBackPressed()
    }
}
