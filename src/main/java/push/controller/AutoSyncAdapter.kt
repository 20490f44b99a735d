/*
 * Forwards each auto-sync change callback straight to the push controller's onAutoSyncChanged.
 */
package push.controller

class AutoSyncAdapter(private val controller: PushController) : AutoSyncListener {

    override fun onChanged() {
        controller.onAutoSyncChanged()
    }
}
