/*
 * Keeps a weak reference to a view and registers a pre-draw listener on its ViewTreeObserver when
 * that observer is alive. detach drops the callback and unregisters the listener.
 */
package ralnelin;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewPreDrawWatcher {

    public interface Callback2 {
    }

    public final WeakReference<View> viewRef;
    public final WeakHashMap<View, Integer> positionsByView = new WeakHashMap<>();
    public final Object lock = new Object();
    /**
     * new Handler() binds to the constructing thread's Looper, so the watcher must be built on a
     * thread that has one.
     */
    public final Handler handler = new Handler();
    public Callback2 listener;
    public boolean scheduled = false;
    public final PreDrawListener preDrawListener;

    public ViewPreDrawWatcher(View view) {
        this.viewRef = new WeakReference<>(view);
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive()) {
            this.preDrawListener = new PreDrawListener(this);
            vto.addOnPreDrawListener(this.preDrawListener);
        } else {
            // Without a live observer no listener is registered; detach checks for this null.
            this.preDrawListener = null;
        }
    }

    public final void detach() {
        this.listener = null;
        View v = viewRef.get();
        if (v != null) {
            // The observer is fetched again instead of being kept from construction, and removal
            // is attempted only when it is alive. A second call finds no view and does nothing.
            ViewTreeObserver vto = v.getViewTreeObserver();
            if (vto.isAlive() && preDrawListener != null) {
                vto.removeOnPreDrawListener(preDrawListener);
            }
            viewRef.clear();
        }
    }
}
