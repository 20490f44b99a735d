/*
 * Menu click handler that captures a container, a flag, an attachment and a URI at creation and
 * forwards them, with the clicked item, to MessageContainerView.onAttachmentMenuClick.
 */
package app.messageview;

import android.net.Uri;
import android.view.MenuItem;

import app.dorlelor.cache.Attachment;

import email.home.allmail.launcher.ui.messageview.MessageContainerView;

public final class AttachmentMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final MessageContainerView container;
    public final boolean flag;
    public final Attachment attachment;
    public final Uri uri;

    public AttachmentMenuClickListener(MessageContainerView container, boolean flag, Attachment attachment, Uri uri) {
        this.container = container;
        this.flag = flag;
        this.attachment = attachment;
        this.uri = uri;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MessageContainerView.onAttachmentMenuClick(container, flag, attachment, uri, item);
        // Returning true marks the click as consumed, so no other handler processes the item.
        return true;
    }
}
