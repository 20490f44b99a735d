package com.applovin.mediation.adapters

import android.view.View
import email.home.allmail.launcher.activity.MessageSearchActivity

/** The app's merged click lambda (kind selects the body); kind 3 is the search screen's clear button. */
class qQqq99qq_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Clearing the text runs the search watcher, which empties the list and hides this button.
            3 -> (target as MessageSearchActivity).searchView.setText("")
        }
    }
}
