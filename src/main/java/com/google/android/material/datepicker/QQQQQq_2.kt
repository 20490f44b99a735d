package com.google.android.material.datepicker

import android.view.View
import androidx.fragment.app.DialogFragment
import app.account.dialog.AiCheckDialog

// Lambda: dialog button clicks; kind picks the body
class QQQQQq_2(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // AI check "apply": the checked text goes to the sheet's opener (the compose body), and the sheet closes.
            2 -> (dialog as AiCheckDialog).run {
                resultListener?.invoke(binding.tvAnswer.text.toString())
                dismiss()
            }
            // Login reminder "cancel": stay on the login screen.
            3 -> dialog.dismiss()
        }
    }
}
