/*
 * Holds the change-row text view, looked up once so every bind reuses it.
 */
package app.changelog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import email.home.allmail.launcher.R

class ChangeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val text: TextView = view.findViewById(R.id.change_text)
}
