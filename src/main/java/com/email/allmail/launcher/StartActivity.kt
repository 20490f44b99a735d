/*
 * Shows the start screen, wires the start view's click and long-press handling, and builds a
 * disclosure text in which three substrings become colored clickable spans. Once per install, and
 * only on Android M or later, it asks together for the contacts permission and, on Android 13 or
 * later, the notification permission if either is missing. The MMKV flag is stored before the
 * request, so the prompt is never repeated. The result callback then re-reads the live permission
 * and notification state to log events and count refusals.
 */
package com.email.allmail.launcher

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.eventlog.EventLogger
import app.launcher.ui.ActionSpan
import app.launcher.ui.ActivityInitAction
import app.launcher.ui.ActivityRefreshAction
import app.launcher.ui.ActivityStopAction
import app.launcher.ui.EventFloatingWindowClickListener
import app.notification.launch.ClickLongPressHelper
import com.tencent.mmkv.MMKV
import email.home.allmail.launcher.R
import callback.ClickCallback
import app.locale.BaseActivity
import app.startup.StartupPromptHelper

class StartActivity : BaseActivity() {
    companion object {
        //检查权限回调值
        private const val PER_REQ_CODE = 100
        /**
         * MMKV key that becomes true the first time a permission request is actually sent. If
         * nothing was missing at that launch, it stays false.
         */
        private const val FIRST_REQUEST_CONTACT = "first_request_contacts"

        const val ZERO_INDEX = 0

        @JvmStatic
        fun setClickSpan(
            spannable: SpannableString,
            keyValue: String,
            @ColorInt color: Int,
            callback: ClickCallback
        ) {
            // Uses the first occurrence of keyValue. For example, "Terms" in "Read our Terms"
            // covers 9 to 14. If keyValue is absent, indexOf gives -1 and setSpan throws.
            spannable.setSpan(
                ActionSpan(callback, color),
                spannable.indexOf(keyValue),
                spannable.indexOf(keyValue) + keyValue.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        EventLogger.logBundleEvent(null, "startpage_show")
        // The click lambda calls start(). The main-looper handler, the floating-window listener
        // and 10000L are handed to the helper as they are.
        ClickLongPressHelper.attachClickAndLongPress(Handler(Looper.getMainLooper()),
            findViewById(R.id.tv_start),
            { start() },
            EventFloatingWindowClickListener(this),
            10000L
        )

        val tvProtocol:TextView = findViewById(R.id.tv_disclosure)

        // This full text must contain all three value strings below, or setClickSpan throws.
        val disclosure =tvProtocol.resources.getString(R.string.guide_disclosure_total)
        val disclosureSpan = SpannableString.valueOf(disclosure)

        val termsOfService = tvProtocol.resources.getString(R.string.guide_disclosure_value1)
        val privacyPolicy = tvProtocol.resources.getString(R.string.guide_disclosure_value2)
        val disclosure3 = tvProtocol.resources.getString(R.string.guide_disclosure_value3)

        //用户协议设置
        setClickSpan(disclosureSpan, termsOfService, ContextCompat.getColor(this, R.color.colorTextSecondary), ActivityStopAction(this))
        setClickSpan(disclosureSpan, privacyPolicy, ContextCompat.getColor(this, R.color.colorTextSecondary), ActivityRefreshAction(this))
        setClickSpan(disclosureSpan, disclosure3, ContextCompat.getColor(this, R.color.colorTextSecondary), ActivityInitAction(this))

        //其余文本设置
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextSecondary))
        // Colors the text from the start of the first link to the end, so anything before the
        // terms link keeps the view's default color.
        disclosureSpan.setSpan(colorSpan, disclosure.indexOf(termsOfService), disclosure.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvProtocol.apply {
            // Without a movement method, a TextView does not dispatch taps to clickable spans in
            // its text. The transparent highlight hides the tinted box that would otherwise show
            // on a tap.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = disclosureSpan
        }

        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from M. Reading the flag as false means no request
            // has been sent yet.
            val isFirstReq = MMKV.defaultMMKV().getBoolean(FIRST_REQUEST_CONTACT, false)
            if (!isFirstReq) {
                val permissions = ArrayList<String>()
                //联系人
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_CONTACTS)

                    EventLogger.logBundleEvent(null, "contact_per_show")
                }
                //通知栏权限判断
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    permissions.add(Manifest.permission.POST_NOTIFICATIONS)
                }
                if (permissions.isNotEmpty()) {
                    //标记首次请求
                    MMKV.defaultMMKV().putBoolean(FIRST_REQUEST_CONTACT, true)
                    // The flag is already set at this point, so an interrupted request is not
                    // repeated on later launches.
                    requestPermissions(permissions.toTypedArray(), PER_REQ_CODE)

                    // These two events are logged whenever a request is sent, even one that asks
                    // only for contacts.
                    EventLogger.logBundleEvent(null, "firstopen_notiper_sys_show")
                    EventLogger.logBundleEvent(null, "all_noti_per_sys_show")
                }
            }
        }

        //标记已经显示隐私协议
        MMKV.defaultMMKV().putBoolean("pref_splash_has_been_shown", true)
    }

    /**
     * Decides from the current permission and notification state instead of grantResults, which
     * can be empty if the request was interrupted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PER_REQ_CODE -> {

                //检查权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    EventLogger.logBundleEvent(null, "contact_pro_refuse")
                } else {
                    EventLogger.logBundleEvent(null, "contact_per_success")
                    EventLogger.logBundleEvent(null, "contact_per_all")
                }

                // This runs on every Android version, since areNotificationsEnabled works even
                // where no notification permission was requested.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    StartupPromptHelper.incrementRefuseCount()
                    EventLogger.logBundleEvent(null, "firstopen_notiper_sys_refuse")
                } else {
                    EventLogger.logBundleEvent(null, "firstopen_notiper_sys_allow")
                    EventLogger.logBundleEvent(null, "all_noti_per_get")
                }
            }
        }
    }
}
