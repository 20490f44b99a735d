/*
 * Immutable wrapper that holds a single BodyPartSelector, fixed at construction.
 */
package mail.preview;

public final class PartHolder {
    public final BodyPartSelector part;

    public PartHolder(BodyPartSelector part) {
        this.part = part;
    }
}
