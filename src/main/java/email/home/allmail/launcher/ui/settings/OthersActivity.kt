/*
 * Screen listing the app name, installed version and two linked labels, each wired to its own
 * click listener, plus a GDPR entry shown only when the ad network instance reports ready. The
 * companion opens a URL inside WebActivity. The options menu offers a plain-text share action, and
 * the up button behaves like back.
 */
package email.home.allmail.launcher.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.isVisible
import app.mail.ui.ClickHandler as ViewActionListener
import app.ads.AdNetworkHolder
import app.locale.BaseActivity
import app.notification.launch.ClickLongPressHelper
import app.resources3.DrawableIds
import app.resources3.MenuIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import app.settings.list.OthersClickListener
import app.settings.list.OthersLongClickListener
import app.ui.ActionClickListener
import app.dispatch2.ClickDispatcher as ViewClickListener
import gdpr.GdprManager

class OthersActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(ResourceIds.activity_others)

        getSupportActionBar()?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(DrawableIds.ic_arrow_back)
        }

        findViewById<TextView>(ViewIds.tv_app_name).setOnClickListener(ActionClickListener(this, 5))

        val tvVersion = findViewById<TextView>(ViewIds.tv_version)
        val pkgName = packageName
        // versionName is nullable; the double-bang turns null into an exception which, like a
        // missing package, is caught, leaving an empty version so the label reads just "V".
        val version = try {
            packageManager.getPackageInfo(pkgName, 0).versionName!!
        } catch (e: Throwable) {
            ""
        }
        tvVersion.text = "V$version"
        // A null click listener is passed, so only the long-press listener is supplied, with
        // 15000L as the helper's last argument.
        ClickLongPressHelper.attachClickAndLongPress(Handler(), tvVersion, null, OthersLongClickListener(this), 15000L)

        findViewById<TextView>(ViewIds.user_agreement).apply {
            // Underline the whole label text
            text.let {
                val spanString = SpannableString(it)
                // Searching the text for itself always yields 0, even for empty text, so the span
                // runs from 0 to the full length; for "Terms" that is 0 to 5.
                val underLineStart = text.toString().indexOf(text.toString())
                spanString.setSpan(UnderlineSpan(), underLineStart, underLineStart + text.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spanString
            }

            setOnClickListener(ViewClickListener(this@OthersActivity, 4))
        }
        findViewById<TextView>(ViewIds.about_privacy).apply {
            // Same whole-text underline as the user agreement label above.
            text.let {
                val spanString = SpannableString(it)
                val underLineStart = text.toString().indexOf(text.toString())
                spanString.setSpan(UnderlineSpan(),  underLineStart, underLineStart + text.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spanString
            }

            setOnClickListener(ViewActionListener(this@OthersActivity, 3))
        }

        GdprManager.getInstance().let {
            val gdpr = findViewById<TextView>(ViewIds.tv_gdpr)
            // With no network instance the ?. chain gives null, and null == true is false, so the
            // entry stays hidden.
            gdpr.isVisible = AdNetworkHolder.networkInstance?.isReady == true
            gdpr.setOnClickListener(OthersClickListener(it, this))
        }
    }

    companion object UrlOpener {
        fun openUrl(context: BaseActivity, url: String?) {
            // Null and empty URLs both return here without starting anything.
            if (TextUtils.isEmpty(url)) {
                return
            }
            // Shown in the app's WebActivity, which hands a page it cannot load to the browser.
            val intent = Intent(context, WebActivity::class.java).putExtra("KEY_URL", url)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Ignored when no app can open the URL.
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuIds.about, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // runCatching swallows any failure from startActivity, for example when no app handles
            // ACTION_SEND, and the item is still reported as handled.
            ViewIds.action_share -> { runCatching {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.setType("text/plain")
                    // The share text resource is formatted with the package name string as its
                    // argument.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(StringResources.action_share_text, "email.home.allmail.launcher"))
                    startActivity(sendIntent)
                }
                return true
            }
            // Up is routed through back handling instead of finish, so any back logic applies to
            // it too.
            android.R.id.home -> { onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
