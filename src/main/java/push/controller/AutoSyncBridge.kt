/*
 * Relays network state to the push controller: a disconnect is handled as an auto-sync change, and
 * a connect launches a TextPart block in the controller's scope and coroutine context.
 */
package push.controller

import app.network.StateListener
import kotlinx.coroutines.launch

class AutoSyncBridge(private val controller: PushController) : StateListener {

    override fun onDisconnected() {
        controller.onAutoSyncChanged()
    }

    override fun onConnected() {
        controller.scope.launch(
            controller.coroutineContext,
            block = TextPart(controller)
        )
    }
}
