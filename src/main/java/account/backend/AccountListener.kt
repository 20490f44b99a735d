package account.backend

import app.di2.Account2

/**
 * Notified after a new backend was created for an account.
 */
interface AccountListener {
    /**
     * Called after the registry lock is released, on the thread that called getBackend.
     */
    fun onBackendChanged(account: Account2)
}
