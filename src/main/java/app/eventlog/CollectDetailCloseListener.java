/*
 * Click listener that finishes its EventLoggerCollectDetailActivity whenever the view it is set on
 * is clicked.
 */
package app.eventlog;

import android.view.View;

import com.welrovan.eventlogger.EventLoggerCollectDetailActivity;

public final class CollectDetailCloseListener implements View.OnClickListener {
    public final EventLoggerCollectDetailActivity activity;

    public CollectDetailCloseListener(EventLoggerCollectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
