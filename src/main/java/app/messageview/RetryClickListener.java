/*
 * Click handler that calls onRetry on the callback of whichever PGP state the top view holds when
 * the click happens.
 */
package app.messageview;

import android.view.View;

import email.home.allmail.launcher.ui.messageview.MessageTopView;

public final class RetryClickListener implements View.OnClickListener {
    public final MessageTopView topView;

    public RetryClickListener(MessageTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View view) {
        AttachmentPgpState state = topView.attachmentState;
        state.callback.onRetry();
    }
}
