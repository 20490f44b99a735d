/*
 * Single-method interface whose implementers report through isEnabled whether something is
 * switched on.
 */
package app.enable;

public interface EnableCheck {
    boolean isEnabled();
}
