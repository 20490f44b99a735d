/*
 * Bottom-anchored dialog whose open button notifies an optional ConfirmListener and then dismisses
 * itself. The caller sets the listener with setConfirmListener before the button is tapped. The
 * view binding is created lazily on first use in onCreateView. onResume then applies the
 * BottomDialogStyle animations and the window size each time the dialog resumes.
 */
package app.account.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import email.home.allmail.launcher.R
import app.databinding.FragmentContactPermissionDialogBinding

class ContactPermissionDialog : DialogFragment() {
    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread.
     */
    private val binding: FragmentContactPermissionDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContactPermissionDialogBinding.inflate(layoutInflater)
    }

    private var listener: ConfirmListener? = null

    fun setConfirmListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding.tvOpen.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            it.setWindowAnimations(R.style.BottomDialogStyle)
            it.attributes = it.attributes?.apply {
                // -1 equals MATCH_PARENT, so the window fills both dimensions.
                width = -1
                height = -1
                gravity = Gravity.BOTTOM
            }
        }

    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
