package options

import android.widget.BaseAdapter

/** A list of options with one shared check state (ChangelogCheckListener's other body sets it and rebinds the rows). */
class OptionsList {
    abstract class OptionsAdapter : BaseAdapter() {
        var checked = false
    }
}
