/*
 * Empty final class with no members, defined in the mail preview package.
 */
package mail.preview;

public final class PartConstants {
}
