/*
 * A text view that takes its line height from a text appearance when the theme's
 * textAppearanceLineHeightEnabled boolean resolves to true, with true as the default. The
 * constructor first checks the view's own two line height attributes. Only when neither yields a
 * size does it read the textAppearance resource id and hand it to applyTextAppearance.
 * getLineHeightPixels is shared by both lookups, and setTextAppearance repeats the appearance step
 * whenever the appearance changes later.
 */
package app.ui2;

import res.Styleable;
import res.AdFormat;

import font.AttrResolver;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import theme.ThemeContexts;

public final class LineHeightTextView extends AppCompatTextView {
  public LineHeightTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
    super(ThemeContexts.wrap(
        context,
        attributeSet,
        android.R.attr.textViewStyle,
        0),
        attributeSet,
        android.R.attr.textViewStyle);
    // Reads back the context the view now holds, so the lookups below use it rather than the raw
    // constructor argument.
    final Context generalContext = getContext();
    if (AttrResolver.resolveBoolean(
        generalContext,
        AdFormat.textAppearanceLineHeightEnabled,
        true)) {
      Resources.Theme currentTheme = generalContext.getTheme();
      TypedArray typedArray = currentTheme.obtainStyledAttributes(
          attributeSet,
          Styleable.MaterialTextView,
          android.R.attr.textViewStyle,
          0);
      int lineHeight = getLineHeightPixels(
          generalContext,
          typedArray,
          Styleable.MaterialTextView_android_lineHeight,
          Styleable.MaterialTextView_lineHeight);
      // getLineHeightPixels returns -1 when nothing is found, so a height of 0 still counts as
      // found and skips the appearance fallback.
      boolean lineHeightFound = lineHeight != -1;
      // The array is recycled before the second lookup; a recycled TypedArray must not be read
      // again, hence the fresh obtainStyledAttributes call below.
      typedArray.recycle();
      if (!lineHeightFound) {
        typedArray = currentTheme.obtainStyledAttributes(
            attributeSet,
            Styleable.MaterialTextView,
            android.R.attr.textViewStyle,
            0);
        int textAppearanceId = typedArray.getResourceId(
            Styleable.MaterialTextView_android_textAppearance,
            -1);
        typedArray.recycle();
        // -1 is the default passed above, meaning no textAppearance attribute was given.
        if (textAppearanceId != -1) {
          applyTextAppearance(currentTheme, textAppearanceId);
        }
      }
    }
  }

  /**
   * Tries each candidate in order and stops at the first non-negative pixel size, returning -1 if
   * none gives one. Example: with android lineHeight unset, the first pass yields -1 and the loop
   * goes on; if lineHeight is 20px, the second pass yields 20 and the loop ends.
   */
  public static int getLineHeightPixels(
      @NonNull Context context,
      @NonNull TypedArray typedArray,
      @NonNull @StyleableRes int... candidateAttrs) {
    int parsedLineHeight = -1;
    TypedValue typedValue;
    for (int i = 0;
         i < candidateAttrs.length && parsedLineHeight < 0;
         i++) {
      int candidateAttr = candidateAttrs[i];
      typedValue = new TypedValue();
      // Type 2 is TypedValue.TYPE_ATTRIBUTE: the value is a theme attribute reference whose id
      // sits in data, so it is resolved against the context's theme rather than read directly.
      if (typedArray.getValue(candidateAttr, typedValue) &&
          typedValue.type == 2) {
        int[] styleAttrs = new int[] {typedValue.data};
        TypedArray typedArray2 = context
                .getTheme()
                .obtainStyledAttributes(styleAttrs);
        // Index 0 refers to the single attribute in styleAttrs; -1 is returned if the theme does
        // not define it as a dimension.
        parsedLineHeight = typedArray2.getDimensionPixelSize(0, -1);
        typedArray2.recycle();
      } else {
        parsedLineHeight = typedArray
            .getDimensionPixelSize(candidateAttr, -1);
      }
    }
    return parsedLineHeight;
  }

  public final void applyTextAppearance(
      @NonNull Resources.Theme theme,
      int textAppearance) {
    TypedArray typedArray2 = theme.obtainStyledAttributes(
        textAppearance,
        Styleable.MaterialTextAppearance);
    int lineHeight = getLineHeightPixels(
        getContext(),
        typedArray2,
        Styleable.MaterialTextAppearance_android_lineHeight,
        Styleable.MaterialTextAppearance_lineHeight);
    typedArray2.recycle();
    // A result of -1 leaves the current line height untouched, while 0 is applied.
    if (lineHeight >= 0) {
      setLineHeight(lineHeight);
    }
  }

  @Override
  public final void setTextAppearance(
      @NonNull Context context,
      int textAppearance) {
    // The superclass applies the appearance first, so the line height set afterwards is the last
    // value applied.
    super.setTextAppearance(context, textAppearance);
    // The flag is resolved against the passed context, not the view's own.
    if (AttrResolver.resolveBoolean(
        context,
        AdFormat.textAppearanceLineHeightEnabled,
        true)) {
      applyTextAppearance(context.getTheme(), textAppearance);
    }
  }
}
