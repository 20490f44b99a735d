package callbacks;

import android.view.View;

import core.CountdownView;

/** Tap on the countdown: once it has finished it is the skip button and closes the ad. */
public class CountdownClickListener implements View.OnClickListener {
    public final CountdownView view;
    public final int kind;

    public CountdownClickListener(CountdownView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (view.finished && view.listener != null) {
            view.listener.onFinish();
        }
    }
}
