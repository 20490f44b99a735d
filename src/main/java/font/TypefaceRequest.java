/*
 * Adapts a font-retrieval callback to a TypefaceApplier. A retrieved font is passed straight on,
 * while a retrieval failure applies the typeface given at construction instead. Once cancelled is
 * set, neither path applies anything.
 */
package font;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

import com.google.android.material.resources.TextAppearanceFontCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TypefaceRequest extends TextAppearanceFontCallback {
    public final Typeface typeface;
    public final TypefaceApplier callback;
    /**
     * Set by the owner to stop any later callback from applying a typeface; nothing in this class
     * clears it.
     */
    public boolean cancelled;

    public TypefaceRequest(TypefaceRequest.TypefaceApplier callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isFallback) {
        if (!this.cancelled) {
            this.callback.apply(typeface);
        }
    }

    // On failure the typeface given at construction is applied instead.
    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.callback.apply(this.typeface);
        }
    }


    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }
}
