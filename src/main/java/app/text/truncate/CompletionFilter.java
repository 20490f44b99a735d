package app.text.truncate;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for completed text.
 */
 final public class CompletionFilter implements InputFilter {

    public final SelectionListener owner;

    public CompletionFilter(SelectionListener owner) {
        this.owner = owner;
    }

    /**
     * Blocks autocomplete input if we have reached maximum number of selected objects.
     */
    @Override
    final public CharSequence filter(
            final CharSequence source,
            final int start, final int end,
            final Spanned dest,
            final int dstart, final int dend
    ) {
        // While the owner is changing the text itself, input passes through unfiltered.
        if (owner.editInProgress) {
            return null;
        }

        // If reached max number of objects, reject any input.
        if (owner.tokenLimit != -1 &&
            owner.getObjects().size() == owner.tokenLimit) {
            // An empty string drops the typed characters.
            return "";
        }

        // A separator completes only when free-form text is disallowed or completion text is
        // pending; otherwise it falls through to the prefix checks.
        if (owner.tokenizer.containsSeparator(source)
            && (owner.preventFreeFormText || owner.currentCompletionText().length() > 0)) {
            // A separator was typed: complete the current text.
            owner.performCompletion();
            return "";
        }

        /*
         * Edits inside the prefix are replaced by the prefix text itself.
         */
        if (dstart < owner.prefix.length()) {
            // Inserting at position 0 is let through.
            if (dstart == 0 && dend == 0) {
                return null;
            } else if (dend <= owner.prefix.length()) {
                // Replacing the range with its own prefix text leaves the prefix unchanged.
                return owner.prefix.subSequence(dstart, dend);
            } else {
                // The prefix part is kept, and the rest of the edited range past the prefix is
                // deleted.
                return owner.prefix.subSequence(dstart, owner.prefix.length());
            }
        } else {
            return null;
        }
    }

}
