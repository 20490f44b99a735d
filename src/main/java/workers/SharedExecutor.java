package workers;

import core.SharedService;

/** Single scheduler: one thread, tasks run in order. */
public final class SharedExecutor extends SharedService {
    public SharedExecutor() {
        super("RxSingleScheduler", 1);
    }
}
