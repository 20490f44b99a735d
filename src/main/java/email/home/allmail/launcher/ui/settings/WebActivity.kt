/*
 * Shows a web page in a WebView, with a progress bar and an error panel. onCreate reads the URL
 * and an optional title from the intent extras and logs an event if the title matches the FAQ
 * string. It then configures the WebView and installs both clients before it loads the page. The
 * WebViewClient swaps the content for the error view on main-frame failures and logs clicks on
 * three help links, while the WebChromeClient drives the progress bar. If loadUrl throws, the URL
 * is handed to an external viewer and the activity closes.
 */
package email.home.allmail.launcher.ui.settings

import app.locale.BaseActivity

import email.home.allmail.launcher.R.drawable as Drawables
import email.home.allmail.launcher.R.id as Ids
import email.home.allmail.launcher.R.layout as Layouts
import email.home.allmail.launcher.R.string as Strings

import app.eventlog.EventLogger

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * The lateinit views are assigned in onCreate before the clients that read them are installed, so
 * the callbacks never see them uninitialised.
 */
class WebActivity : BaseActivity() {
    lateinit var url: String
    lateinit var mSuccessView: View
    lateinit var mErrorView: View
    lateinit var mProgress: ProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setLayout(Layouts.web_others)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(Drawables.ic_arrow_back_black)
        }
        val webView: WebView = findViewById(Ids.wv_content)
        mProgress = findViewById(Ids.progressbar)
        mSuccessView = findViewById(Ids.ll_webview)
        mErrorView = findViewById(Ids.rl_error_view)
        // A missing extra becomes an empty string, and that empty string is still passed to
        // loadUrl below.
        url = intent.getStringExtra("KEY_URL") ?: ""
        // The title is replaced only when the extra is present; otherwise the activity keeps its
        // default title for the FAQ check.
        intent.getStringExtra("KEY_TITLE")?.apply {
            title = this
        }
        (title == getString(Strings.faq_title)).apply {
            if(this) EventLogger.logEvent(null,"faq_click")
        }
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true;
        settings.domStorageEnabled = true

        // Both clients are set before loadUrl, so the first page's errors and progress are handled
        // too.
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                webView: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(webView, request, error)
                // Failures of sub-resources such as images or scripts are ignored, so a partly
                // loaded page stays visible.
                if (!request.isForMainFrame) return
                // A main-frame load error hides the page and shows the error view; nothing here
                // switches back.
                mErrorView.visibility = View.VISIBLE
                mSuccessView.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Track clicks on the help links
                when(request?.url.toString()){
                    "https://support.apple.com/en-us/HT204397"->{
                        EventLogger.logEvent(null,"ap_link_click")
                    }
                    "https://help.yahoo.com/kb/SLN15241.html"->{
                        EventLogger.logEvent(null,"ya_link_click");
                    }
                    "https://help.aol.com/articles/Create-and-manage-app-password"->{
                        EventLogger.logEvent(null,"ao_link_clcik");
                    }
                }
                // Logging does not change navigation: the platform default result is returned, so
                // the WebView itself opens every link, including the tracked ones.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webView.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                with(mProgress){
                    progress=newProgress
                    // Progress runs from 0 to 100. The bar hides at 100 and shows again when a
                    // later load reports a lower value.
                    if (newProgress >= 100) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        // If the WebView fails to load the URL, the same URL is offered to other apps through an
        // ACTION_VIEW intent.
        try {
            webView.loadUrl(url)
        } catch (e:Exception){
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            // When no app can handle the intent, the exception is swallowed and the activity still
            // finishes.
            try {
                startActivity(intent)
            } catch (ignore: ActivityNotFoundException) {
            }
            finish()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // 自定义的图标被视为返回键。
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
