/*
 * Menu click handler that passes its stored message ID, container and WebView, together with the
 * clicked item, to MessageContainerView.onWebMenuClick, then returns true so no further handler
 * sees the click.
 */
package app.messageview;

import android.view.MenuItem;
import android.webkit.WebView;

import email.home.allmail.launcher.ui.messageview.MessageContainerView;

public final class WebMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final String messageId;
    public final MessageContainerView container;
    public final WebView webView;

    public WebMenuClickListener(String messageId, MessageContainerView container, WebView webView) {
        this.messageId = messageId;
        this.container = container;
        this.webView = webView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MessageContainerView.onWebMenuClick(messageId, container, webView, item);
        return true;
    }
}
