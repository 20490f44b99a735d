/*
 * LongPressTouchListener posts this once the hold delay has passed; when it runs, it fires the
 * long-click listener.
 */
package app.notification.launch;

import android.view.View;

public final class LongPressRunnable implements Runnable {
    public final LongPressTouchListener touchListener;

    public LongPressRunnable(LongPressTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void run() {
        View.OnLongClickListener longClickListener = touchListener.longClickListener;
        if (longClickListener != null) {
            // The flag is set before the callback so the following ACTION_UP skips the click.
            // Without a long-click listener the flag stays false, and lifting the finger still
            // counts as a click.
            touchListener.longPressed[0] = true;
            longClickListener.onLongClick(touchListener.view);
        }
    }
}
