/*
 * Handler bound to a given Looper, with an optional MessageCallback passed to the base Handler
 * constructor.
 */
package app.handler;

import app.callback.MessageCallback;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, MessageCallback callback) {
        super(looper, callback);
    }
}
