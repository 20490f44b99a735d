package initpkg;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of the callbacks registered once the ad SDK has finished initializing.
 */
public final class InitRegistry {
    private static InitRegistry instance;

    private final List<Object> callbacks = new ArrayList<>();

    public static synchronized InitRegistry getInstance() {
        if (instance == null) {
            instance = new InitRegistry();
        }
        return instance;
    }

    public synchronized void addCallback(Object callback) {
        callbacks.add(callback);
    }
}
