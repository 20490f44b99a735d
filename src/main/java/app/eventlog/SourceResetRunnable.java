/*
 * Runnable that loads all entries through the event logger DAO, using the database for
 * EventLoggerHolder.appContext, and hands them to a ResultObserver built with this runnable.
 * appContext must be set before run is called.
 */
package app.eventlog;

import com.welrovan.eventlogger.db.EventLoggerDatabase;

import app.observer.ResultObserver;

public final class SourceResetRunnable implements Runnable {
    public final EventLoggerHolder provider;

    public SourceResetRunnable(EventLoggerHolder provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        EventLoggerDatabase.getInstance(EventLoggerHolder.appContext).eventLoggerDao().loadAll()
                .subscribe(new ResultObserver(this));
    }
}
