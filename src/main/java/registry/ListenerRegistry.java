package registry;

import java.util.ArrayList;

/** Keeps the observer registrations made on it, in the order they were made. */
public final class ListenerRegistry {
    public final ArrayList<Object> listeners = new ArrayList<>();

    /** Makes room for the registration about to be added. */
    public void prepare() {
        listeners.ensureCapacity(listeners.size() + 1);
    }
}
