/*
 * Installs a LongPressTouchListener on a view, so a tap calls the click listener and a hold of
 * longPressDelay milliseconds calls the long-click listener instead.
 */
package app.notification.launch;

import android.os.Handler;
import android.view.View;

public final class ClickLongPressHelper {
    public static void attachClickAndLongPress(Handler handler,
                                               View view,
                                               View.OnClickListener clickListener,
                                               View.OnLongClickListener longClickListener,
                                               long longPressDelay) {
        // A one-element array gives the touch listener and its LongPressRunnable a shared flag
        // that both can write.
        final boolean[] isLongClick = {false};

        view.setOnTouchListener(new LongPressTouchListener(
                handler,
                isLongClick,
                clickListener,
                longPressDelay,
                longClickListener,
                view));
    }
}
