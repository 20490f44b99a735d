package app.text.truncate;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The token field: an auto-complete text view whose completed entries become tokens. A token is its
 * object's text followed by the tokenizer's suffix, drawn as the object's view (a
 * {@link ViewReplacementSpan}). Typed text stays plain until a separator or a picked suggestion
 * completes it ({@link CompletionFilter}).
 */
public abstract class SelectionListener<T> extends AppCompatAutoCompleteTextView
        implements ViewReplacementSpan.MaxWidthProvider {

    /** A token's view over its text; it keeps the object and the length of the text it covers. */
    public class TokenSpan extends ViewReplacementSpan {
        public final T token;
        public final int length;

        public TokenSpan(View view, T token, int length) {
            super(view, SelectionListener.this);
            this.token = token;
            this.length = length;
        }
    }

    public Tokenizer tokenizer = new SeparatorTokenizer(Arrays.asList(',', ';'), ", ");
    public boolean editInProgress = false;
    public int tokenLimit = -1;
    public boolean preventFreeFormText = true;
    public CharSequence prefix = "";
    /** The object picked from the suggestions, until its text replaces the typed text. */
    public Object selectedObject;

    public SelectionListener(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new CompletionFilter(this)});
        addTextChangedListener(new TokenRemovalWatcher());
    }

    /** The object for text typed without picking a suggestion, or null when it makes none. */
    public abstract T defaultObject(String completionText);

    /** The view a token is drawn as. */
    public abstract View getViewForObject(T object);

    public void onTokenAdded(T token) {}

    public void onTokenRemoved(T token) {}

    public void onTokenClicked(T token) {}

    @Override
    public int getMaxViewSpanWidth() {
        return Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
    }

    /** The objects of the tokens, in the order of the text. */
    public List<T> getObjects() {
        Editable text = getText();
        TokenSpan[] spans = text.getSpans(0, text.length(), TokenSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<T> objects = new ArrayList<>();
        for (TokenSpan span : spans) {
            objects.add(span.token);
        }
        return objects;
    }

    /** The range of plain text around the cursor that a completion replaces. */
    public EllipsisRange currentCandidateRange() {
        Editable text = getText();
        int cursor = Math.max(getSelectionEnd(), 0);
        int start = prefix.length();
        int end = text.length();
        for (TokenSpan span : text.getSpans(0, text.length(), TokenSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (start < spanEnd && cursor >= spanEnd) start = spanEnd;
            if (end > spanStart && cursor <= spanStart) end = spanStart;
        }
        for (EllipsisRange range : tokenizer.findTokens(start, end, text)) {
            if (range.start <= cursor && cursor <= range.end) return range;
        }
        return new EllipsisRange(cursor, cursor);
    }

    public String currentCompletionText() {
        EllipsisRange range = currentCandidateRange();
        return getText().subSequence(range.start, range.end).toString();
    }

    @Override
    public boolean enoughToFilter() {
        if (tokenizer == null) return false; // the text view's own constructor sets text before the fields are set
        return currentCompletionText().trim().length() >= Math.max(getThreshold(), 1);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        getFilter().filter(currentCompletionText().trim(), this);
    }

    /** Completes the typed text with the picked or first suggestion, or with the text's own object. */
    @Override
    public void performCompletion() {
        ListAdapter adapter = getAdapter();
        if (isPopupShowing() && getListSelection() >= 0 || !enoughToFilter()) {
            super.performCompletion();
            return;
        }
        Object guess = adapter != null && adapter.getCount() > 0 && preventFreeFormText
                ? adapter.getItem(0) : defaultObject(currentCompletionText().trim());
        if (guess != null) {
            replaceText(convertSelectionToString(guess));
        }
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = selectedItem;
        return selectedItem == null ? "" : selectedItem.toString();
    }

    /** Replaces the typed text with the picked object's token. */
    @Override
    @SuppressWarnings("unchecked")
    protected void replaceText(CharSequence text) {
        T token = (T) selectedObject;
        selectedObject = null;
        if (token == null) return;
        EllipsisRange range = currentCandidateRange();
        addToken(token, range.start, range.end);
    }

    /** Adds the object's token in place of [start, end) of the text. */
    public void addToken(T token, int start, int end) {
        if (tokenLimit != -1 && getObjects().size() >= tokenLimit) return;
        CharSequence tokenText = tokenizer.appendSuffix(token.toString());
        Editable text = getText();
        editInProgress = true;
        text.replace(start, end, tokenText);
        text.setSpan(new TokenSpan(getViewForObject(token), token, tokenText.length()),
                start, start + tokenText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editInProgress = false;
        setSelection(text.length());
        onTokenAdded(token);
    }

    /** Programmatic text is set as it is, without completing it. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        editInProgress = true;
        super.setText(text, type);
        editInProgress = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && layout != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            TokenSpan[] spans = getText().getSpans(offset, offset, TokenSpan.class);
            if (spans.length > 0) {
                onTokenClicked(spans[0].token);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** A token that loses part of its text is removed whole; its removal is reported. */
    public class TokenRemovalWatcher implements TextWatcher {
        public final List<TokenSpan> touched = new ArrayList<>();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            touched.clear();
            if (count > 0 && s instanceof Spanned) {
                for (Object span : ((Spanned) s).getSpans(start, start + count, TokenSpan.class)) {
                    touched.add((TokenSpan) span);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            List<TokenSpan> removed = new ArrayList<>(touched);
            touched.clear();
            for (TokenSpan span : removed) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                if (start >= 0 && end - start == span.length) continue;
                if (start >= 0) {
                    s.removeSpan(span);
                    editInProgress = true;
                    s.delete(start, end);
                    editInProgress = false;
                }
                onTokenRemoved(span.token);
            }
        }
    }
}
