package reactive;

import disposable.Disposable;

/** Runs work off the caller's thread; Single.subscribeOn hands its subscription to one of these. */
public abstract class Scheduler {
    public abstract Disposable scheduleDirect(Runnable run);
}
