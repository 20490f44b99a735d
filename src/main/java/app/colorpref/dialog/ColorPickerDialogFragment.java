/*
 * Shows a color picker dialog for a ColorPickerPreference and writes the picked color back to it.
 * onCreateDialog builds the picker from the preference's settings. A pick stores selectedColor and
 * records a positive click. onDialogClosed then hands the color to the preference, but only if its
 * change listener accepts it.
 */
package app.colorpref.dialog;

import listener.ColorSelectionListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.takisoft.preferencex.ColorPickerPreference;

public class ColorPickerDialogFragment extends PreferenceDialogFragmentCompat implements ColorSelectionListener {
    /**
     * Stays 0 until a color is picked; onDialogClosed reads it only on a positive close.
     */
    public int selectedColor;

    // Picking a color closes the dialog as if the positive button was pressed.
    @Override
    public final void onColorSelected(int color) {
        // Set before the click is recorded, because onDialogClosed reads this field once the
        // dialog closes.
        this.selectedColor = color;
        super.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ColorPickerPreference preference = (ColorPickerPreference) getPreference();

        // Six settings are copied from the preference onto the builder before it builds the
        // options.
        com.takisoft.colorpicker.qQqq99qq_2.qQqq99qq_3.QQQq_2 optionsBuilder = new com.takisoft.colorpicker.qQqq99qq_2.qQqq99qq_3.QQQq_2(getContext());
        optionsBuilder.Qq9QQ9QqQQ9Q = preference.QQQQ9Q;
        optionsBuilder.qQqq99qq = preference.QQ9Q9q;
        optionsBuilder.QQQq = preference.qq99;
        optionsBuilder.q9 = preference.qQ9QQqqQ;
        optionsBuilder.Q9q9qq9 = preference.Qqq9Q;
        optionsBuilder.QQ99qQ9Q9Qqq = preference.qqQQqQq9Q;
        com.takisoft.colorpicker.qQqq99qq_2.qQqq99qq_3 options = optionsBuilder.qQqq99qq();
        AlertDialog dialog = new com.takisoft.colorpicker.qQqq99qq_2(getActivity(), this, options);
        dialog.setTitle(preference.getDialogTitle());
        return dialog;
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        ColorPickerPreference preference = (ColorPickerPreference) getPreference();
        // The change listener can reject the value, and it is not called at all when the close was
        // not positive.
        if (positiveResult && preference.callChangeListener(selectedColor)) {
            preference.Q9q9qq9(selectedColor, false);
        }
    }
}
