package app.messageview;

/** The message view's side of a shown message's crypto state. */
public interface MessageViewHost {
    /** What the crypto state asks of the message view: show the provider's outcome, retry, set up a provider. */
    interface CryptoCallbacks extends AttachmentPgpState.Callback2 {
    }
}
