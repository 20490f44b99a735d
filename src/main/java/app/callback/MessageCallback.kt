package app.callback

import android.os.Handler

/**
 * Callback that handles the messages of a CallbackHandler.
 */
interface MessageCallback : Handler.Callback
