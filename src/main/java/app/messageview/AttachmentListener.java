/*
 * Callbacks signalling that an attachment has loaded or is being opened.
 */
package app.messageview;

import app.dorlelor.cache.Attachment;

public interface AttachmentListener {

    void onAttachmentLoaded(Attachment attachment);

    void onAttachmentOpening(Attachment attachment);
}
