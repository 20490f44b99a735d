/*
 * Constructing one calls prepare on the registry and then adds itself to the registry's listeners
 * list.
 */
package observer;

import androidx.annotation.NonNull;

import java.util.HashMap;

import registry.ListenerRegistry;

public final class ObserverRegistration {

    public ObserverRegistration(@NonNull ListenerRegistry registry) {
        new HashMap<>();
        registry.prepare();
        registry.listeners.add(this);
    }
}
