/*
 * Click handler that marks the top view's current PGP state as user-confirmed and then calls its
 * callback's onConfirm.
 */
package app.messageview;

import android.view.View;

import email.home.allmail.launcher.ui.messageview.MessageTopView;

public final class ConfirmClickListener implements View.OnClickListener {
    public final MessageTopView topView;

    public ConfirmClickListener(MessageTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View view) {
        AttachmentPgpState state = topView.attachmentState;
        // Set before onConfirm so the callback can already read the flag.
        state.userConfirmed = true;
        state.callback.onConfirm();
    }
}
