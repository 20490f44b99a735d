package reactive;

/** Buffer size from the system property rx2.buffer-size; default 128, never below 1. */
public abstract class BufferConfig<T> {
    /**
     * Read once at class load; unparsable gives 128, and 0 or -5 give 1.
     */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));
}
