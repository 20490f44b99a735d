/*
 * Plain mutable holder for a label, a short code, a summary and a count.
 */
package app.network2;

public final class AccountInfo {
    public String label;
    public short code;
    public String summary;
    public int count;

    public AccountInfo() {
    }
}
