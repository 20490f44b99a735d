/*
 * Turns raw touches on a view into either a click or a long press. ACTION_DOWN clears the shared
 * longPressed flag and schedules longPressRunnable after delay. Moving more than 50 pixels on
 * either axis, lifting the finger, or a cancel removes that runnable. On ACTION_UP the click
 * listener fires only if the runnable never ran and set the flag.
 */
package app.notification.launch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class LongPressTouchListener implements View.OnTouchListener {
    public final Handler handler;
    public final boolean[] longPressed;
    public final View.OnClickListener clickListener;
    public final long delay;
    public final View.OnLongClickListener longClickListener;
    public final View view;

    public final LongPressRunnable longPressRunnable;

    public int downX, downY;


    public LongPressTouchListener(Handler handler, boolean[] longPressed, View.OnClickListener clickListener, long delay, View.OnLongClickListener longClickListener, View view) {
        this.handler = handler;
        this.longPressed = longPressed;
        this.clickListener = clickListener;
        this.delay = delay;
        this.longClickListener = longClickListener;
        this.view = view;

        this.longPressRunnable = new LongPressRunnable(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressed[0] = false;
                // Drops any runnable still pending from an earlier gesture, so only one is ever
                // queued.
                handler.removeCallbacks(longPressRunnable);

                downX = x;
                downY = y;

                // Start long-press detection
                handler.postDelayed(longPressRunnable, delay);
                break;

            case MotionEvent.ACTION_MOVE:
                // Check if finger moved far enough to cancel long press
                int deltaX = Math.abs(downX - x);
                int deltaY = Math.abs(downY - y);
                // Example: down at (100, 100), then a move to (160, 110), gives deltaX 60 > 50, so
                // the long press is cancelled. It is not rescheduled if the finger comes back, and
                // lifting the finger still clicks.
                int touchSlop = 50;

                if (deltaX > touchSlop || deltaY > touchSlop) {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;

            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);

                if (!longPressed[0] && clickListener != null) {
                    clickListener.onClick(v);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                break;
        }

        // Every event is consumed, so the view's own onTouchEvent, and any listener set through
        // setOnClickListener, never sees these touches.
        return true;
    }
}
