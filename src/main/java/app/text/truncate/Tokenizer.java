/*
 * Contract for splitting editable text into token ranges, appending a suffix to token text, and
 * detecting separators; every implementation must be Parcelable.
 */
package app.text.truncate;

import android.os.Parcelable;
import android.text.Editable;

import androidx.annotation.NonNull;

import java.util.ArrayList;

 public interface Tokenizer extends Parcelable {

    @NonNull
    ArrayList<EllipsisRange> findTokens(int start, int end, Editable source);

    @NonNull
    CharSequence appendSuffix(String token);

    boolean containsSeparator(CharSequence text);
}
