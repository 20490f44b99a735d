/*
 * Removes one account's cached backend under the controller's lock, destroys it after the lock is
 * released (skipped if none was cached), then reloads accounts.
 */
package push.controller

import app.di2.Account2

class BackendChangedJob(
    private val controller: PushController,
    private val backend: Account2
) {

    fun run() {
        synchronized(controller.lock) {
            controller.backendSources.remove(backend.id)
        }?.destroy()

        controller.reloadAccounts()
    }

}
