// Stand-in for Material's DropdownMenuEndIconDelegate (renamed package "dropdown"): the dropdown's text field and its end icon.
package dropdown;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public AutoCompleteTextView textView;
    public View iconView;
}
