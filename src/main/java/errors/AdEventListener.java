package errors;

import functions.Consumer;

/** Default error consumer of Single.subscribe(Consumer): an error with no handler goes to ErrorPlugins. */
public final class AdEventListener {
    public interface Logger extends Consumer<Throwable> {}

    public static final Logger LOGGER = new Logger() {
        @Override
        public void accept(Throwable error) {
            ErrorPlugins.onError(new IllegalStateException("The error was not handled by the subscriber", error));
        }
    };
}
