/*
 * Menu click handler that passes its stored message ID and container, plus the clicked item, to
 * MessageContainerView.onShareClick, and returns true so the click counts as handled.
 */
package app.messageview;

import android.view.MenuItem;

import email.home.allmail.launcher.ui.messageview.MessageContainerView;

public final class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final String messageId;
    public final MessageContainerView container;

    public ShareMenuClickListener(String messageId, MessageContainerView container) {
        this.messageId = messageId;
        this.container = container;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MessageContainerView.onShareClick(messageId, container, item);
        return true;
    }
}
