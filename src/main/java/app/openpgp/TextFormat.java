/*
 * Chooses between plain TEXT and HTML.
 */
package app.openpgp;

public enum TextFormat {
  TEXT,
  HTML
}
