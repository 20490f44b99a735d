/*
 * Shows a full-width dialog anchored to the bottom of the screen and reports the user's choice
 * through DismissCancelListener. Tapping tvOpen sets confirmed, calls onConfirm and dismisses.
 * Every dismissal then calls onCancel if nothing was confirmed, followed by onDismiss. onResume
 * reapplies the animation and size of the window.
 */
package app.notification2

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.notification.databinding.NotificationPermissionDialogBinding
import email.home.allmail.launcher.R

class NotificationPermissionDialog : DialogFragment() {
    /**
     * Public and never reset, so a true value left here suppresses onCancel on every later
     * dismissal.
     */
    var confirmed: Boolean = false
    var dismissListener: DismissCancelListener? = null

    /**
     * Inflated once with no locking. Later onCreateView calls return the same root view.
     */
    private val binding: Lazy<NotificationPermissionDialogBinding> = lazy(LazyThreadSafetyMode.NONE) {
        NotificationPermissionDialogBinding.bind(layoutInflater.inflate(R.layout.fragment_notification_permission_dialog, null, false))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var window: Window? = getDialog()?.getWindow()
        if (window != null) {
            // A transparent background lets the layout's own background show.
            window.setBackgroundDrawable(ColorDrawable(0))
        }

        binding.value.tvOpen.setOnClickListener {
            confirmed = true
            dismissListener?.onConfirm()
            dismiss()
        }
        return binding.value.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onCancel always fires before onDismiss, so listeners can rely on that order.
        if (!this.confirmed) {
            dismissListener?.onCancel()
        }

        dismissListener?.onDismiss(dialog)
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setWindowAnimations(R.style.BottomDialogStyle)
                val layoutParams = window.attributes
                if (layoutParams != null) {
                    // -1 is MATCH_PARENT, so the window fills the screen in both directions.
                    layoutParams.width = -1
                    layoutParams.height = -1
                    layoutParams.gravity = Gravity.BOTTOM
                }
                window.attributes = layoutParams
            }
        }
    }

    interface DismissCancelListener : DialogInterface.OnDismissListener {
        fun onCancel()
        fun onConfirm()
    }
}
