/*
 * When run, forwards the stored message to the handler's fragment through refreshFrom. It does
 * nothing if that weakly held fragment has already been collected.
 */
package messagelist;

public final class DelayedCall implements Runnable {

    public final UiHandler handler;

    public final String message;

    public DelayedCall(UiHandler uiHandler, String message) {
        this.handler = uiHandler;
        this.message = message;
    }

    @Override
    public final void run() {
        RefreshFragment refreshFragment = this.handler.fragmentRef.get();
        if (refreshFragment != null) {
            refreshFragment.refreshFrom(this.message);
        }
    }
}
