package email.home.allmail.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The setup screens' client-certificate picker; its listener is told when the choice changes. */
class ClientCertificateSpinner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun interface OnCertificateChangedListener {
        fun onSetupAction()
    }
}
