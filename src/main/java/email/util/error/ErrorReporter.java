/*
 * Sends an error straight to the current thread's uncaught exception handler after printing its
 * stack trace.
 */
package email.util.error;

import exceptions.CheckedException;
import exceptions.UndeliverableException;
import exceptions.ThrowingRunnable;

import platform.Platform;

public final class ErrorReporter {
    /**
     * A null argument becomes a NullPointerException, and any throwable outside the five listed
     * types is wrapped in UndeliverableException; the listed types pass through unchanged.
     */
    public static void reportError(Throwable e) {
        if (e == null) {
            int ignored = Platform.state;
            Throwable npe = new NullPointerException("onError called with a null Throwable. Null values are generally not allowed in 3.x operators and sources.");
            e = npe;
        } else if (!(
                e instanceof ThrowingRunnable ||
                        e instanceof IllegalStateException ||
                        e instanceof NullPointerException ||
                        e instanceof IllegalArgumentException ||
                        e instanceof CheckedException
        )) {
            e = new UndeliverableException(e);
        }
        e.printStackTrace();
        Thread thread = Thread.currentThread();
        // For a running thread Java returns the handler set on it or else its ThreadGroup, so
        // handler is not null here.
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        handler.uncaughtException(thread, e);
    }
}
