package clicks

import android.view.View
import androidx.fragment.app.DialogFragment

// Lambda: dialog buttons that leave the screen; kind picks the body
class ExitClickListener(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Login reminder "exit": closes the dialog and the screen behind it.
            2 -> {
                dialog.dismiss()
                dialog.activity?.finish()
            }
        }
    }
}
