package concurrency;

/**
 * Runnable that runs the task it wraps; thread factories hand it to new threads.
 */
public class RunnableWrapper implements Runnable {
    private final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
