package sharedpkg

import app.di2.Account2

/** Hears about the mail controller's work; each callback does nothing unless overridden. */
abstract class ProgressListener {
    /** An account's folders may have changed, e.g. a folder of it was synced. */
    open fun onAccountStatusChanged(account: Account2) {}

    /** Bytes received so far by a running download. */
    open fun onProgress(bytesIn: Int) {}
}
