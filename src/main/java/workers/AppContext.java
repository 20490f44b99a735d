package workers;

import core.SharedService;

/** I/O scheduler: a cached pool that adds threads for blocking work. */
public final class AppContext extends SharedService {
    public AppContext() {
        super("RxCachedThreadScheduler", 0);
    }
}
