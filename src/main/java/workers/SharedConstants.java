package workers;

/** Thread count of the computation scheduler: one per processor. */
public final class SharedConstants {
    public static final int VALUE = Math.max(1, Runtime.getRuntime().availableProcessors());
}
