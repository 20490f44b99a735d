/*
 * Runs one deferred task, chosen by the integer selector, after casting dispatchTarget to the type
 * that task needs. Selector 0 focuses the preference search field and shows the keyboard. Selector
 * 2 performs a one-time check of Firebase Messaging notification delegation. Selector 3 scrolls a
 * list to its top, and any other value dismisses a message view's attachment progress dialog. As a
 * Runnable, the work happens whenever the holder calls run, for example after posting it.
 */
package app.ui.actions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.messageview.MessageViewFragment
import app.resources3.ResourceIds
import com.bytehamster.lib.preferencesearch.SearchPreferenceFragment
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import notificationproxy.ProxyNotificationRunnable
import java.util.Locale

class DeferredTaskRunnable(
    val dispatchTarget: Any,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> {
                val fragment = dispatchTarget as SearchPreferenceFragment
                // Focus is requested first because the input method only shows the keyboard for a
                // focused view.
                fragment.qQ9QQqqQ.Qq9QQ9QqQQ9Q.requestFocus()
                // activity!! throws if detached, while a null InputMethodManager just skips
                // showing the keyboard.
                val inputMethodManager = fragment.activity!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.showSoftInput(fragment.qQ9QQqqQ.Qq9QQ9QqQQ9Q, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> {
                // Sets up proxy notification delegation once, unless already initialized
                val context = (dispatchTarget as FirebaseMessaging).QQ99qQ9Q9Qqq
                val applicationContext = context.applicationContext
                // The flag defaults to false, so the check runs until the preference file records
                // proxy_notification_initialized as true.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                        .getBoolean("proxy_notification_initialized", false)
                ) {
                    // Delegation defaults to true and is false only when the manifest meta-data
                    // holds the key set to false. A missing PackageManager, ApplicationInfo,
                    // bundle or key, or a NameNotFoundException, all give true.
                    val delegationEnabled = try {
                        val appContext = context.applicationContext
                        val packageManager: PackageManager? = appContext.packageManager
                        if (packageManager != null) {
                            val applicationInfo: ApplicationInfo? =
                                packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                                ) {
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below API 29 only an already-completed Task is created. From 29 up,
                    // ProxyNotificationRunnable runs synchronously on this thread and is handed
                    // the completion source.
                    if (Build.VERSION.SDK_INT < 29) {
                        Tasks.forResult<Void>(null)
                    } else {
                        val source = TaskCompletionSource<Void>()
                        ProxyNotificationRunnable(context, delegationEnabled, source).run()
                        source.task
                    }
                }
            }
            // The list jumps to the top without animating, unlike smoothScrollToPosition.
            3 -> (dispatchTarget as RecyclerView).scrollToPosition(0)
            else -> {
                // Dismisses the attachment progress dialog if it is showing
                val fragment = dispatchTarget as MessageViewFragment
                val dialogId = ResourceIds.dialog_attachment_progress
                // parentFragmentManager throws when the fragment is not attached, so a detached
                // fragment does nothing.
                if (fragment.isAdded) {
                    val fragmentManager = fragment.parentFragmentManager
                    // Pending transactions are flushed first, so a dialog added by a not-yet-run
                    // transaction can still be found by its tag.
                    fragmentManager.executePendingTransactions()
                    // Locale.US keeps the digits ASCII on every device locale; for example, an id
                    // of 5 gives "dialog-5".
                    val tag = String.format(Locale.US, "dialog-%d", dialogId)
                    // dismissAllowingStateLoss does not throw after onSaveInstanceState, which
                    // dismiss would.
                    val dialog = fragmentManager.findFragmentByTag(tag) as DialogFragment?
                    dialog?.dismissAllowingStateLoss()
                }
            }
        }
    }
}
