// Stand-in for preferencex-colorpicker's ColorPickerPreference (its colorpicker dependency is not served): a dialog preference storing an int colour, with the palette its dialog offers, under the obfuscated names the app reads.
package com.takisoft.preferencex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class ColorPickerPreference extends DialogPreference {
    /** The selected colour. */
    public int QQQQ9Q;
    /** The palette. */
    public int[] QQ9Q9q = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50,
            0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF9E9E9E, 0xFF607D8B};
    /** Content descriptions of the palette's colours (may be null). */
    public CharSequence[] qq99;
    /** Swatch size: 1 large, 2 small. */
    public int qQ9QQqqQ = 1;
    /** Whether the palette is shown sorted by hue. */
    public boolean Qqq9Q;
    /** Columns of the palette; 0 or less picks a default. */
    public int qqQQqQq9Q;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the colour, storing it and telling listeners when it changed or when forced. */
    public void Q9q9qq9(int color, boolean force) {
        if (QQQQ9Q != color || force) {
            QQQQ9Q = color;
            persistInt(color);
            notifyChanged();
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        Q9q9qq9(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue), true);
    }
}
