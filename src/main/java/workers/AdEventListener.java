package workers;

import core.SharedService;

/** Computation scheduler: one thread per processor. */
public final class AdEventListener extends SharedService {
    public AdEventListener() {
        super("RxComputationThreadPool", SharedConstants.VALUE);
    }
}
