/*
 * Pre-draw hook for a ViewPreDrawWatcher: if no check is pending, it marks one scheduled and posts
 * a task 100 ms later. It returns true so drawing goes ahead.
 */
package ralnelin;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewPreDrawWatcher host;

    public PreDrawListener(ViewPreDrawWatcher viewVisibilityTracker) {
        host = viewVisibilityTracker;
    }

    @Override
    public final boolean onPreDraw() {
        ViewPreDrawWatcher host = this.host;
        if (!host.scheduled) {
            host.scheduled = true;
            host.handler.postDelayed(new androidx.profileinstaller.q9(host, 2), 100L);
        }
        return true;
    }
}
