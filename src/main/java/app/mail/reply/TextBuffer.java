/*
 * Holds text plus a pending insertion that appears only when rendering. toString splices the
 * insert buffer in at one of two indices and then removes it again, so text keeps its content.
 */
package app.mail.reply;

import java.io.Serializable;

public final
class TextBuffer implements Serializable
{
    public StringBuilder text;
    public StringBuilder insertBuffer;
    public int primaryIndex;
    // 1 selects primaryIndex as the insertion point, any other value secondaryIndex
    public int useFirstIndex;
    public int secondaryIndex;

    public
    TextBuffer()
    {
        this.primaryIndex = 0;
        this.secondaryIndex = 0;
        this.text = new StringBuilder();
        this.insertBuffer = new StringBuilder();
        this.useFirstIndex = 1;
    }

    public final
    void setSecondaryIndex(int index)
    {
        // Out-of-range indices fall back to the end of the text.
        int length = this.text.length();
        if (index >= 0 && index <= length) {
            this.secondaryIndex = index;
        } else {
            this.secondaryIndex = length;
        }
    }

    public final
    void setPrimaryIndex(int index)
    {
        // Out-of-range indices fall back to the start of the text, unlike setSecondaryIndex, which
        // uses the end.
        if (index >= 0 && index <= this.text.length()) {
            this.primaryIndex = index;
        } else {
            this.primaryIndex = 0;
        }
    }

    public final
    String getText()
    {
        return this.text.toString();
    }

    /** The text without the pending insertion. */
    public final
    String contentString()
    {
        return this.text.toString();
    }

    @Override
    public final
    String toString()
    {
        int index;
        if (this.useFirstIndex == 1)
            index = this.primaryIndex;
        else
            index = this.secondaryIndex;
        // Example: with text "abc", insert "X" and index 1, this gives "aXbc", and the delete
        // below restores "abc". The index must still be within the text's length here, or insert
        // throws.
        String strInsert = this.text.insert(index, this.insertBuffer.toString()).toString();
        this.text.delete(index, this.insertBuffer.length() + index);
        return strInsert;
    }
}
