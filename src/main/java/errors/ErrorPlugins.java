package errors;

/** Last stop for errors no observer can take: printed and handed to the thread's uncaught handler. */
public final class ErrorPlugins {
    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null");
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }
}
