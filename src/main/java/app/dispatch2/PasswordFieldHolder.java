package app.dispatch2;

import android.widget.TextView;

/** A password field with a show/hide toggle (ClickDispatcher kind 0): the field and the toggle's refresh. */
public abstract class PasswordFieldHolder {
    public TextView editText;

    public abstract void updateToggleState();
}
