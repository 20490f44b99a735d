/*
 * Hands two strings, unannotated for nullness, straight to LocalListener's constructor.
 */
package app.auth.model;

public final class PhoneCredential2 extends LocalListener {
    public PhoneCredential2(String first, String second) {
        super(first, second);
    }
}
