/*
 * Immutable pairing of a BodyPartSelector with a ReplyTextExtractor, both fixed at construction.
 */
package mail.preview;

public final class PartPair {
    public final BodyPartSelector part;
    public final ReplyTextExtractor meta;

    public PartPair(BodyPartSelector part, ReplyTextExtractor meta) {
        this.part = part;
        this.meta = meta;
    }
}
