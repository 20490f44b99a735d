package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import core.CountdownView;

/**
 * Drives a CountdownView from its startTime: message 1 ticks the seconds once a second, message 2
 * moves the ring about 60 times a second. At zero the view turns into its skip button.
 */
public class CountdownHandler extends Handler {
    public final CountdownView view;
    public final int kind;

    public CountdownHandler(CountdownView view, Looper looper, int kind) {
        super(looper);
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (view.finished) return;
        long elapsed = System.currentTimeMillis() - view.startTime;
        long total = view.totalSeconds * 1000L;
        if (elapsed >= total) {
            view.finished = true;
            view.remainingSeconds = 0;
            view.progress = 1.0F;
            removeMessages(1);
            removeMessages(2);
            view.invalidate();
            if (view.autoCloseWhenFinished && view.listener != null) {
                view.listener.onFinish();
            }
            return;
        }
        if (msg.what == 1) {
            view.remainingSeconds = (int) ((total - elapsed + 999) / 1000);
            sendEmptyMessageDelayed(1, 1000 - elapsed % 1000);
        } else if (msg.what == 2) {
            view.progress = elapsed / (float) total;
            sendEmptyMessageDelayed(2, 16);
        }
        view.invalidate();
    }
}
