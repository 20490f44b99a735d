package app.dispatch2;

import android.widget.AutoCompleteTextView;

/** A drop-down field whose end icon follows its popup (DispatchRunnable kind 0). */
public abstract class DropdownHolder {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean popupWasShowing;

    public abstract void updateEndIcon(boolean popupShowing);
}
