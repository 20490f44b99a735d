package com.google.android.material.datepicker

import android.view.View
import androidx.fragment.app.DialogFragment

// Lambda: dialog button clicks; kind picks the body
class QQQQQq_2(private val dialog: DialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Login reminder "cancel": stay on the login screen.
            3 -> dialog.dismiss()
        }
    }
}
