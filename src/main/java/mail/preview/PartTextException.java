/*
 * Checked exception with a fixed message, raised when text cannot be obtained from a part.
 */
package mail.preview;

public final class PartTextException extends Exception {
    public PartTextException() {
        super("Couldn't get text from part");
    }
}
