package workers;

import core.SharedService;

/** New-thread scheduler: each task gets a thread of its own (idle ones are reused). */
public final class TransportPriority extends SharedService {
    public TransportPriority() {
        super("RxNewThreadScheduler", 0);
    }
}
