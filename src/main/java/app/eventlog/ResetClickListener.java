/*
 * On a click, runs the database reset through ResetCallable on ProviderRegistry.settingsProvider
 * and delivers the result on SchedulerHolder.scheduler to a subscriber built with this listener.
 * The subscription goes into the activity's DisposableSet, so the activity holds it.
 */
package app.eventlog;

import android.view.View;

import com.welrovan.eventlogger.EventLoggerCollectActivity;

import app.disposable.DisposableSet;
import app.reactive.AsyncSource;
import app.reactive.CallableSource;
import app.reactive.ObserveOnSource;
import app.provider2.ProviderRegistry;
import app.scheduler.SchedulerHolder;
import app.scheduler.TaskScheduler;

public final class ResetClickListener implements View.OnClickListener {
    public final EventLoggerCollectActivity activity;

    public ResetClickListener(EventLoggerCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DisposableSet
                subscriptions = this.activity.disposables;
        ResetCallable resetCallable = new ResetCallable(this);
        AsyncSource
                resetTask = new CallableSource<>(resetCallable).runOn(ProviderRegistry.settingsProvider);
        TaskScheduler
                scheduler = SchedulerHolder.scheduler;
        // The scheduler is a shared static that must be set before any click; if it is still null,
        // the click fails here, before anything is subscribed.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Adding the subscription to the activity's disposables ties its lifetime to that set, not
        // to this listener.
        subscriptions.add(new ObserveOnSource<>(resetTask, scheduler)
                .subscribe(new androidx.core.view.inputmethod.QQQq_2(this)));
    }
}
