/*
 * Splits a range of editable text into token ranges at configured separator characters, skipping
 * leading whitespace, and appends a fixed suffix to token text. The separators and suffix survive
 * parceling: writeToParcel writes the list and then the string, and CREATOR reads them back in
 * that same order. containsSeparator lets callers check typed input for any separator.
 */
package app.text.truncate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple tokenizer that uses a list of character separators to split a CharSequence
 * into ranges. A token range is simply an existing subsequence of characters between
 * the start (inclusive) and end (exclusive) indexes of the range. Keep in mind that
 * tokens are trimmed in the way that whitespace characters at the start of the token
 * are moved forward.
 *
 * It also appends a suffix to tokens.
 */
 final public class SeparatorTokenizer implements Tokenizer {

    public static final Parcelable.Creator<SeparatorTokenizer> CREATOR =
            new Parcelable.Creator<SeparatorTokenizer>() {
                @Override
                final public SeparatorTokenizer createFromParcel(final Parcel source) {
                    // Reads must follow the writeToParcel order: the separator list first, then
                    // the suffix.
                    return new SeparatorTokenizer(
                            source.readArrayList(Character.class.getClassLoader()),
                            source.readString()
                    );
                }

                @Override
                final public SeparatorTokenizer[] newArray(final int size) {
                    return new SeparatorTokenizer[size];
                }
            };

    public final ArrayList<Character> separators;
    public final String suffix;

    public SeparatorTokenizer(final List<Character> separators, final String suffix) {
        // The given list is copied, so later changes to the caller's list do not affect this
        // tokenizer.
        this.separators = new ArrayList<>(separators);
        this.suffix = suffix;
    }

    @Override
    @NonNull
    final public ArrayList<EllipsisRange> findTokens(final int start, final int end,
                                                     final Editable source) {
        final ArrayList<EllipsisRange> ranges = new ArrayList<>();

        if (start == end) {
            return ranges;
        }

        int tokenStart = start;

        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Whitespace at the token start pushes tokenStart forward; whitespace after a
            // non-space character stays inside the token.
            if (tokenStart == i && Character.isWhitespace(c)) {
                tokenStart++;
            }
            // The last character of the range also closes a token, so text with no trailing
            // separator still yields one.
            if (separators.contains(c) || i == end - 1) {
                // A token is kept if it has characters before i, or if i is its only character and
                // is not a separator. For "a, b" with separator ',', i=1 gives [0..2], which
                // includes the comma. The space at 2 moves tokenStart to 3, and i=3 ends the range
                // with [3..4]. A lone ',' yields nothing.
                final boolean tokenIsNotEmpty = i > tokenStart
                                                || (i == tokenStart &&
                                                    !separators.contains(c));
                if (tokenIsNotEmpty) {
                    ranges.add(new EllipsisRange(tokenStart, i + 1));
                }
                // The next token starts after the current character, whether that was a separator
                // or the final one.
                tokenStart = i + 1;
            }
        }

        return ranges;
    }

    @Override
    @NonNull
    final public CharSequence appendSuffix(final String text) {
        final String str = text + suffix;

        if ((Object) text instanceof Spanned) {
            SpannableString spannable = new SpannableString(str);
            TextUtils.copySpansFrom(
                    (Spanned) (Object) text,
                    0, text.length(), Object.class,
                    spannable, 0
            );
            return spannable;
        }

        return str;
    }

    @Override
     final public int describeContents() {
        return 0;
    }

    @Override
     final public boolean containsSeparator(final CharSequence token) {
        for (int i = 0; i < token.length(); i++) {
            if (separators.contains(token.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
     final public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(separators);
        dest.writeString(suffix);
    }
}
