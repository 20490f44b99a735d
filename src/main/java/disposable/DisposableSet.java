/*
 * Collects tasks in a lazily created list and disposes them as a group. A volatile flag, checked
 * before and again inside the lock, decides whether add keeps a task or disposes it at once.
 */
package disposable;

import reactive.Subscription;
import task.Task;

/**
 * Holds tasks and disposes them together. After dispose() the set is disposed for good and disposes what is
 * added later at once.
 */
public final class DisposableSet implements Disposable {
    public volatile boolean disposed;
    public Subscription<Disposable> resources;

    public boolean add(Task task) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) resources = new Subscription<>();
                    resources.items.add(task);
                    return true;
                }
            }
        }
        // Reached only after the set is disposed: the task is disposed here and false says it was
        // not kept.
        task.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) return;
        Subscription<Disposable> old;
        synchronized (this) {
            if (disposed) return;
            disposed = true;
            old = resources;
            // The list is detached under the lock and disposed outside it.
            resources = null;
        }
        disposeAll(old);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public static void disposeAll(Subscription<Disposable> subscription) {
        if (subscription == null) return;
        for (Disposable d : subscription.items) {
            try {
                // A throwing dispose is printed and skipped, so the remaining items are still
                // disposed.
                d.dispose();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
