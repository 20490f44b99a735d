/*
 * Handler subclass that only passes a Looper, optionally with a Callback, to the matching Handler
 * constructor.
 */
package signin;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
