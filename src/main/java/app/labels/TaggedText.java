/*
 * Immutable value holding three nullable strings: it compares equal and hashes by all three, and
 * toString renders them as text, then source in parentheses, then context in angle brackets,
 * skipping any that are null or empty.
 */
package app.labels;

public final class TaggedText {
    public final String text;
    public final String context;
    public final String source;

    public TaggedText(String text, String context, String source) {
        this.text = text;
        this.context = context;
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TaggedText)) {
            return false;
        }
        TaggedText other = (TaggedText) o;
        // Fields compare one by one, and two nulls count as equal.
        return (this.text == null ? other.text == null : this.text.equals(other.text))
                && (this.context == null ? other.context == null : this.context.equals(other.context))
                && (this.source == null ? other.source == null : this.source.equals(other.source));
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Null fields are skipped rather than mixed in, so all-null hashes to 17, and equal
        // objects still get equal hashes.
        if (text != null) hash = hash * 31 + text.hashCode();
        if (context != null) hash = hash * 31 + context.hashCode();
        if (source != null) hash = hash * 31 + source.hashCode();
        return hash;
    }

    // Format: text (quoted if needed), then "(source)", then "<context>"
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (text != null && text.length() != 0) {
            String result = text;
            boolean needQuote = false;
            for (int i = 0, len = text.length(); i < len; i++) {
                char c = text.charAt(i);
                // Any character other than ASCII letters, digits or space forces quoting; for
                // example a-b renders as "a-b" with quotes.
                if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == ' ' || c >= '0' && c <= '9')) {
                    needQuote = true;
                    break;
                }
            }
            if (needQuote) {
                StringBuilder s = new StringBuilder();
                s.append('"');
                for (int i = 0, len = text.length(); i < len; i++) {
                    char c = text.charAt(i);
                    // Inside the quotes, backslash and double quote get a preceding backslash, so
                    // the closing quote stays unambiguous.
                    if (c == '\\' || c == '"') s.append('\\');
                    s.append(c);
                }
                s.append('"');
                result = s.toString();
            }
            sb.append(result);
            sb.append(' ');
        }
        if (source != null && source.length() != 0) {
            sb.append('(');
            StringBuilder s = new StringBuilder();
            for (int i = 0, len = source.length(); i < len; i++) {
                char c = source.charAt(i);
                // Parentheses and backslash in source are escaped so the closing parenthesis marks
                // its end.
                if (c == '(' || c == ')' || c == '\\') s.append('\\');
                s.append(c);
            }
            sb.append(s.toString());
            sb.append(')');
            sb.append(' ');
        }
        if (context != null && context.length() != 0) {
            sb.append('<');
            // Context is appended without escaping; with empty context, text "Hi" and source "web"
            // give "Hi (web) " with a trailing space.
            sb.append(context);
            sb.append('>');
        }
        return sb.toString();
    }
}
