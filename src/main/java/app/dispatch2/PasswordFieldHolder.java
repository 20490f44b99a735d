package app.dispatch2;

import android.widget.EditText;

/** A password field with a show/hide toggle (ClickDispatcher kind 0): the field and the toggle's refresh. */
public abstract class PasswordFieldHolder {
    public EditText editText;

    public abstract void updateToggleState();
}
