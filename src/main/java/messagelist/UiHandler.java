/*
 * Dispatches messages to a weakly held RefreshFragment, so queued messages neither keep the
 * fragment alive nor act once it is collected. The what code picks the action: 1 updates
 * selection, 2 reloads, 3 sets refresh state, 4 clears pendingRefresh and 5 calls goBack. Other
 * codes are ignored, and postRefreshing sends code 3.
 */
package messagelist;

import ui.SelectionListener;

import android.os.Handler;
import android.os.Message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;

public final class UiHandler extends Handler {
    public final WeakReference<RefreshFragment> fragmentRef;

    public UiHandler(RefreshFragment refreshFragment) {
        this.fragmentRef = new WeakReference<>(refreshFragment);
    }

    @Override
    public final void handleMessage(Message message) {
        RefreshFragment refreshFragment = this.fragmentRef.get();
        if (refreshFragment != null) {
            // Code 4 is handled before the activity check, so it still clears pendingRefresh when
            // the fragment is detached. Every other code needs getActivity() to be non-null.
            if (message.what != 4) {
                if (refreshFragment.getActivity() == null) {
                    return;
                }
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 5) {
                                return;
                            }
                            RefreshFragment.AdFormat adFormat = refreshFragment.adFormat;
                            if (adFormat != null) {
                                adFormat.goBack();
                                return;
                            }
                            return;
                        }
                        // An arg1 of 1 means refreshing and any other value means not. Only the
                        // stop case touches the spinner, but both cases notify adFormat.
                        boolean refreshing = true;
                        if (message.arg1 != 1) {
                            refreshing = false;
                        }
                        if (!refreshing) {
                            SwipeRefreshLayout swipeRefreshLayout = refreshFragment.swipeRefreshLayout;
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        RefreshFragment.AdFormat adFormat2 = refreshFragment.adFormat;
                        if (adFormat2 != null) {
                            adFormat2.onRefreshChanged(refreshing);
                            return;
                        }
                        return;
                    }
                    refreshFragment.reload();
                    return;
                }
                // Code 1 expects obj to be a Long item id and arg1 to be 1 for selected. It
                // applies only when the id matches the current selectionListener's itemId;
                // otherwise the message is dropped.
                long longValue = ((Long) message.obj).longValue();
                boolean selected = message.arg1 == 1;
                SelectionListener selectionListener = refreshFragment.selectionListener;
                if (selectionListener != null && selectionListener.itemId == longValue) {
                    selectionListener.selected = selected;
                    refreshFragment.updateSelection();
                    return;
                }
                return;
            }
            refreshFragment.pendingRefresh = null;
        }
    }

    public final void postRefreshing(boolean refreshing) {
        int arg;
        if (refreshing) {
            arg = 1;
        } else {
            arg = 0;
        }
        Message obtain = Message.obtain(this, 3, arg, 0);
        sendMessage(obtain);
    }
}
