/*
 * Offers two requests, delete data and delete account, each wired to its own click handler.
 * sendEmail composes a mailto message to a fixed help address with a subject from a string
 * resource. onCreate binds the layout by hand: it looks up both TextViews, builds the view binding
 * only when both exist, and otherwise throws naming the missing id.
 */
package email.home.allmail.launcher.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.eventlog.ClickDispatcher
import app.locale.BaseActivity
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import databinding.ActivityDeleteDataBinding
import ui.ClickHandler

class RequestDeleteDataActivity: BaseActivity() {
    lateinit var binding: ActivityDeleteDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(ResourceIds.activity_delete_data, null, false)
        val rootView = view

        // id is reassigned before each lookup so the final throw names the view that was missing:
        // tv_delete_account if the first lookup fails, else tv_delete_data.
        var id = ViewIds.tv_delete_account
        val tvDeleteAccount = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvDeleteAccount != null) {
            id = ViewIds.tv_delete_data
            val tvDeleteData = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvDeleteData != null) {
                // The cast assumes the layout root is a LinearLayout; any other root throws
                // ClassCastException.
                binding = ActivityDeleteDataBinding((rootView as LinearLayout), tvDeleteAccount, tvDeleteData)
                setContentView(rootView)

                val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
                    ?: throw IllegalStateException("K9 layouts must provide a toolbar with id='toolbar'.")
                setSupportActionBar(toolbar)
                supportActionBar?.apply {
                    setTitle(StringResources.request_delete_data_and_account_title)
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(DrawableIds.ic_arrow_back)
                }

                binding.tvDeleteData.setOnClickListener(ClickHandler(this, 7))
                binding.tvDeleteAccount.setOnClickListener(ClickDispatcher(this, 3))
                // Returning here skips the throw below, which is reached only when a lookup
                // failed.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The mailto: data limits ACTION_SENDTO to email apps; when nothing resolves, no activity is
     * started and the call does nothing. span is a string resource id used as the subject.
     */
    fun sendEmail(@StringRes span: Int) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("help@contact.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(span))
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
