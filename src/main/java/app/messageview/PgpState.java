/*
 * Marker interface with no members; AttachmentPgpState implements it.
 */
package app.messageview;

public interface PgpState {
}
