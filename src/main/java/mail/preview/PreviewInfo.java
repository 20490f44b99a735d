/*
 * Holds a preview string whose access is gated by the apiLevel it was created with.
 */
package mail.preview;

public final class PreviewInfo {
    public final int apiLevel;
    public final String value;

    public PreviewInfo(int apiLevel, String value) {
        this.apiLevel = apiLevel;
        this.value = value;
    }

    public final String getValue() {
        // Only apiLevel 2 returns the value; any other level, such as 1 or 3, throws
        // IllegalStateException.
        if (this.apiLevel != 2) {
            throw new IllegalStateException("Preview is not available");
        } else {
            return this.value;
        }
    }
}
