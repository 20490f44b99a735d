/*
 * Mutable holder for a text with a title, formatting flags and a buffer; its two getters return an
 * empty string for null or empty text.
 */
package app.openpgp;

import app.analytics.DrawerUtils;
import app.mail.reply.TextBuffer;

public final class Message2 {
  public String text;
  public String title;
  public boolean bold = true;
  public boolean italic = false;
  public boolean underline = false;
  public boolean strike = false;
  public boolean visible = true;
  public TextBuffer buffer;

  public Message2(String text) {
    super();
    this.text = text;
  }

  public final String getEscapedText() {
    final boolean emptyText = text == null || text.length() == 0;
    // Non-empty text goes through DrawerUtils.stripHtmlTags; the field itself is left unchanged.
    return !emptyText ? DrawerUtils.stripHtmlTags(this.text) : "";
  }

  public final String getTextWithNewline() {
    final boolean emptyText = text == null || text.length() == 0;
    // Example: text "Hi" gives "\r\nHi".
    return !emptyText ? "\r\n" + this.text : "";
  }
}
