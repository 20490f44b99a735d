/*
 * Callable that runs reset on the DAO of the event logger database, which it gets through the
 * owning listener's activity, and returns whatever reset returns.
 */
package app.eventlog;

import com.welrovan.eventlogger.db.EventLoggerDatabase;

import java.util.concurrent.Callable;

public final class ResetCallable implements Callable {
    public final ResetClickListener owner;

    public ResetCallable(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return EventLoggerDatabase.getInstance(owner.activity).eventLoggerDao().reset();
    }
}
