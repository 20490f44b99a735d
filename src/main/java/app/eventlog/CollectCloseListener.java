/*
 * Click listener that calls finish on the EventLoggerCollectActivity it holds, so any view it is
 * set on closes that screen.
 */
package app.eventlog;

import android.view.View;

import com.welrovan.eventlogger.EventLoggerCollectActivity;

public final class CollectCloseListener implements View.OnClickListener {
    public final EventLoggerCollectActivity activity;

    public CollectCloseListener(EventLoggerCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
