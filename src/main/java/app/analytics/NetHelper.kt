/*
 * Gathers unrelated helpers in one companion object: URL encoding, argument checks, an Adler-32
 * update, lenient "%s" formatting, a JSON POST with callback results, a body check over entity
 * trees, Custom Tabs package lookup and LiveData binding. postJson writes the request and passes
 * the connection to readResponse, which reports success or failure through the same callback and
 * disconnects on every path, so most failures become error strings instead of exceptions.
 * getCustomTabsPackage stores its answer in the mutable companion field cachedPackage, which every
 * caller shares, and calls hasSpecializedHandlerIntents only when several packages qualify. The
 * instance side answers its interfaces with small fixed results.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.util.functions.Function1

import callbacks.Callback

import com.google.android.gms.ads.internal.client.zzbh
import com.google.android.gms.internal.ads.Q99q9qq9QqQ
import com.google.android.gms.internal.ads.QQqQ9q9Q99qQ
import com.google.android.gms.internal.ads.hl
import com.google.android.gms.internal.ads.q9Qq9Q99qQ
import com.google.android.gms.internal.ads.qQ9qQ999qQ
import com.google.android.gms.internal.firebase_auth_api.Q99qqQ9qQ9q
import com.google.android.gms.internal.firebase_auth_api.Q9Q9QqqQ9QQq
import com.google.android.gms.internal.firebase_auth_api.QQ9Q99q9q9
import com.google.android.gms.internal.firebase_auth_api.QQqQQQ99Qqq
import com.google.android.gms.internal.firebase_auth_api.q9999qqQq9
import com.google.android.gms.internal.firebase_auth_api.q9Qqq99qQqqq
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import com.google.gson.internal.ObjectConstructor

import loghelpers.NoOpLogger

import net.jalvovia.Entity
import net.jalvovia.Multipart

import tasks.CompletableTask
import tasks.Task

import tokens.Token

import ui.ViewStateObserver

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Stack
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger

import org.json.JSONException

import logging.ILoggerFactory

/**
 * Instances hold no fields, so the four companion instances below give the same results as any
 * other NetHelper.
 */
class NetHelper : ObjectConstructor<Any>, hl, Q99q9qq9QqQ, ILoggerFactory, Component {

    companion object {

        /**
         * Shared memo for getCustomTabsPackage; null means nothing is cached, so a lookup that
         * finds no package runs again on every call, and assigning null forces a fresh query.
         */
        @JvmField
        var cachedPackage: String? = null

        @JvmStatic
        fun urlEncode(url: String): String {
            try {
                // Form encoding turns spaces into plus signs, so "a b&c" becomes "a+b%26c".
                return URLEncoder.encode(url, "UTF-8")
            } catch (exc: UnsupportedEncodingException) {
                // The checked exception is rethrown unchecked so callers need no throws clause;
                // the original exception is not attached.
                throw RuntimeException("UTF-8 not found")
            }
        }

        @JvmStatic
        fun checkNotNegative(i: Int, s: String) {

            // Zero passes; checkNotNegative(-3, "count") throws with the message "count cannot be
            // negative but was: -3".
            if (i < 0) {
                throw IllegalArgumentException(s + " cannot be negative but was: " + i)
            }
        }

        /**
         * Updates an Adler-32 checksum with [length] bytes of [buf] starting at [offset].
         * Returns 1 when [buf] is null.
         */
        @JvmStatic
        fun adler32(adler: Long, buf: ByteArray?, offset: Int, length: Int): Long {

            if (buf == null) {
                return 1L
            }

            // The running value packs two 16-bit sums: s1 in the low half and s2 in the high half.
            var s1 = adler and 0xffffL
            var s2 = (adler shr 16) and 0xffffL
            var index = offset
            // A zero or negative length skips the loop and returns the input value repacked;
            // offset plus length must stay inside buf or indexing throws.
            var remaining = length

            while (remaining > 0) {

                // the sums are reduced modulo 65521 after at most 5552 bytes
                val blockSize = if (remaining < 5552) remaining else 5552
                remaining -= blockSize

                for (k in 0 until blockSize) {
                    // Masking with 0xff makes negative bytes count as 128 to 255. Example: adler 1
                    // and the single byte 97 give s1 = 98 and s2 = 98, returned as (98 shl 16) or
                    // 98.
                    s1 += (buf[index++].toInt() and 0xff).toLong()
                    s2 += s1
                }

                s1 %= 65521L
                s2 %= 65521L
            }

            return (s2 shl 16) or s1
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: Function1<Any?, Any?>?) {

            // A transform takes priority over the element's own type, and its result is cast to
            // CharSequence, so a transform returning anything else throws ClassCastException.
            if (transform != null) {
                builder.append(transform.invoke(element) as CharSequence?)
            } else if (element == null || element is CharSequence) {
                // A null element reaches StringBuilder.append as a null CharSequence, which
                // appends the text "null".
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }

        @JvmStatic
        fun readResponse(response: HttpURLConnection, callback: q9Qqq99qQqqq, cls: Class<*>) {

            try {

                // Non-2xx responses are read from the error stream, so the server's error body
                // still reaches the callback.
                val stream = if (response.responseCode in 200..299) response.inputStream else response.errorStream

                val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // Lines are joined with no separator, so line breaks in the body are dropped.
                val output = reader.readLines().joinToString("")

                if (response.responseCode in 200..299) {
                    // On success the body text and cls go to QQ9Q99q9q9.qQqq99qq, and the result
                    // is cast to q9999qqQq9 before reaching the callback.
                    callback.qQqq99qq(QQ9Q99q9q9.qQqq99qq(output, cls) as q9999qqQq9)
                } else {
                    callback.zza(QQ9Q99q9q9.qQqq99qq(output, String::class.java) as String)
                }

            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so this clause must come
                // before the general IOException one or timeouts would report their message
                // instead of "TIMEOUT".
                callback.zza("TIMEOUT")
            } catch (e: IOException) {
                callback.zza(e.message)
            } catch (e: Q9Q9QqqQ9QQq) {
                callback.zza(e.message)
            } finally {
                // Runs on success, failure and every caught exception, so the connection is always
                // released here.
                response.disconnect()
            }
        }

        @JvmStatic
        fun postJson(url: String, json: QQqQQQ99Qqq, callback: q9Qqq99qQqqq, cls: Class<*>, hook: Q99qqQ9qQ9q) {

            try {

                com.google.android.gms.common.internal.QQQQQ9q9Q_2.qqqQQqQqq9qqQ(json)

                val response = (URL(url).openConnection()) as HttpURLConnection

                response.apply {
                    doOutput = true

                    // The body is encoded with the platform default charset while the response is
                    // decoded as UTF-8.
                    val output = json.zza().toByteArray(Charset.defaultCharset())
                    val outputSize = output.size

                    // The fixed length must equal the number of bytes written below, otherwise the
                    // write fails.
                    setFixedLengthStreamingMode(outputSize)
                    setRequestProperty("Content-Type", "application/json")
                    // The 60000 ms limit applies only to connecting.
                    connectTimeout = 60000

                    // The hook gets the connection after the built-in headers are set and before
                    // the output stream is opened, the last point at which request properties can
                    // still change.
                    hook.qQqq99qq(this)

                    // use closes the stream and so flushes the whole body before readResponse
                    // reads the reply.
                    BufferedOutputStream(outputStream, outputSize).use { it.write(output, 0, outputSize) }
                }

                readResponse(response, callback, cls)

            } catch (e: SocketTimeoutException) {
                // Reached only for failures before readResponse, such as while connecting or
                // writing, because readResponse catches its own IO errors.
                callback.zza("TIMEOUT")
            } catch (e: UnknownHostException) {
                // UnknownHostException is also an IOException and must stay ahead of that clause
                // to report its fixed text.
                callback.zza("<<Network Error>>")
            } catch (e: IOException) {
                callback.zza(e.message)
            } catch (e: JSONException) {
                callback.zza(e.message)
            } catch (e: NullPointerException) {
                callback.zza(e.message)
            }
        }

        @JvmStatic
        fun formatMessage(template: String?, vararg args: Any?): String {

            var template = template
            @Suppress("UNCHECKED_CAST")
            val args = args as Array<Any?>

            // A null template becomes the text "null" instead of throwing.
            template = template.toString()

            for (i in args.indices) {

                val arg = args[i]

                // Each argument is stringified once and written back into the args array; if
                // toString throws, a marker of the form "<ClassName@hexhash threw ExceptionClass>"
                // is used and a warning is logged.
                args[i] = if (arg == null) "null" else try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                    val logThis = Logger.getLogger("com.google.common.base.Strings")
                    val logMessage = "Exception during lenientFormat for $objectToString"
                    logThis.log(Level.WARNING, logMessage, e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }

            }

            // The capacity guess allows about 16 characters per argument.
            val builder = StringBuilder(template.length + 16 * args.size)

            var templateStart = 0
            var i = 0
            while (i < args.size) {

                // Placeholders are filled left to right; formatMessage("a %s b %s", 1) gives "a 1
                // b %s", leaving the unused placeholder as written.
                val placeholderStart = template.indexOf("%s", templateStart)

                if (placeholderStart == -1) {
                    break
                }

                builder.append(template, templateStart, placeholderStart)

                val arg = args[i]
                builder.append(arg)

                templateStart = placeholderStart + 2

                i++
            }

            // Appends whatever template text follows the last placeholder that was filled.
            builder.append(template, templateStart, template.length)

            // Surplus arguments are listed in brackets: formatMessage("x=%s", 1, 2, 3) gives "x=1
            // [2, 3]".
            if (i < args.size) {

                builder.append(" [")
                builder.append(args[i++])

                while (i < args.size) {
                    builder.append(", ").append(args[i++])
                }

                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Returns true when every entity in the tree has a body.
         */
        @JvmStatic
        fun isTreeEmpty(treeNode: Entity): Boolean {

            // An explicit stack walks the tree depth-first without recursion, so deep nesting
            // cannot overflow the call stack.
            val stack = Stack<Any>()

            stack.push(treeNode)

            var currentNode: Any?

            while (!stack.isEmpty()) {

                currentNode = (stack.pop() as Entity).body

                when (currentNode) {
                    // Stops at the first entity with no body; an empty tree of parts or any
                    // non-Multipart body counts as complete.
                    null -> return false
                    is Multipart -> currentNode.getParts().forEach { stack.push(it) }
                }
            }

            return true
        }

        @JvmStatic
        fun invokeOnReference(callbackReference: AtomicReference<*>, hl: Q99q9qq9QqQ) {

            // Returns quietly when the reference holds nothing; the value is read once, so a later
            // change does not affect this call.
            val callback = callbackReference.get() ?: return

            try {
                // When hl is a NetHelper, this casts the value to zzbh and calls its zzd.
                hl.zza_3(callback)
            } catch (e: RemoteException) {
                QQqQ9q9Q99qQ.zzl("#007 Could not call remote method.", e)
            } catch (e: NullPointerException) {
                QQqQ9q9Q99qQ.zzk("NullPointerException occurs when invoking a method from a delegating listener.", e)
            }
        }

        /**
         * Finds a package that supports Custom Tabs and caches the result.
         * A single supporting package is returned directly. With several, the
         * default browser is preferred when there is no specialized handler for
         * the browsing intent, then the Chrome channels are tried in turn.
         *
         * @param context application [Context].
         * @return the package name, or null if none was found.
         */
        @JvmStatic
        fun getCustomTabsPackage(context: Context): String? {

            if (cachedPackage != null) {
                return cachedPackage
            }

            // Any plain web URL works here; it only lets the package manager list the installed
            // browsers.
            val uri = Uri.parse("http://www.example.com")
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)

            val packageManager = context.packageManager

            val defaultViewHandlerInfo = packageManager.resolveActivity(browserIntent, 0)

            val defaultViewHandlerPackageName: String?
            if (defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
            } else {
                defaultViewHandlerPackageName = null
            }

            val resolvedActivityList = packageManager.queryIntentActivities(browserIntent, 0)
            val packagesSupportingCustomTabs = ArrayList<String>()

            // A browser qualifies only if its package also resolves a service for the Custom Tabs
            // service action.
            for (info in resolvedActivityList) {

                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)

                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }

            if (packagesSupportingCustomTabs.isEmpty()) {

                // Resetting to null leaves the cache empty, so this case repeats the full query
                // next time.
                cachedPackage = null
                return cachedPackage

            } else if (packagesSupportingCustomTabs.size == 1) {

                cachedPackage = packagesSupportingCustomTabs[0]
                return cachedPackage

            } else if (!TextUtils.isEmpty(defaultViewHandlerPackageName)
                    && !hasSpecializedHandlerIntents(context, browserIntent)
                    && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName)) {

                cachedPackage = defaultViewHandlerPackageName
                return cachedPackage

            } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {

                cachedPackage = "com.android.chrome"
                return cachedPackage

            } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {

                cachedPackage = "com.chrome.beta"
                return cachedPackage;

            } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {

                cachedPackage = "com.chrome.dev"
                return cachedPackage

            } else if (packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {

                cachedPackage = "com.google.android.apps.chrome"
                return cachedPackage
            }

            // Reached when several packages qualify but neither the default nor any Chrome channel
            // is among them; cachedPackage is still null here because a non-null value would have
            // returned at the top.
            return cachedPackage
        }

        /**
         * Used to check whether there is a specialized handler for a given intent.
         *
         * @param intent The intent to check with.
         * @return Whether there is a specialized handler for the given intent.
         */
        private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {

            try {

                val packageManager = context.packageManager

                // GET_RESOLVED_FILTER is needed so each ResolveInfo carries its filter; without it
                // every filter would be null and skipped.
                val handlers = packageManager.queryIntentActivities(intent,
                        PackageManager.GET_RESOLVED_FILTER)

                if (handlers == null || handlers.size == 0) {
                    return false
                }

                for (resolveInfo in handlers) {

                    val filter = resolveInfo.filter ?: continue
                    // A handler counts only if its filter names both a data authority and a data
                    // path, which generic browsers that match every web URL usually lack.
                    if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                        continue
                    }

                    if (resolveInfo.activityInfo == null) {
                        continue
                    }

                    return true
                }

            } catch (e: RuntimeException) {
                // Any runtime failure from the package manager is logged and treated as no
                // specialized handler.
                Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers")
            }

            return false
        }

        @JvmStatic
        fun bindObserver(data: LiveData<Any>, lifecycle: LifecycleOwner, b1: View?, b2: View?, b3: View?, callback: Function1<Any, Any>?) {
            // LiveData removes the observer automatically when the lifecycle owner is destroyed.
            data.observe(lifecycle, ViewStateObserver(b1, b2, b3, callback))
        }

        @JvmStatic
        fun isCompleted(task: Task?) = task is CompletableTask && task.isCompleted()

        @JvmField
        val defaultFactory = NetHelper()

        @JvmField
        var callbackHolder: Callback? = null

        @JvmField
        val BULLET_GROUP_INDENT = qQ9qQ999qQ()

        @JvmField
        val linkedFactory = NetHelper()

        /**
         * One shared zero-length array; it has no elements to modify, so it can be shared safely.
         */
        @JvmField
        val EMPTY_CHAR_ARRAY = CharArray(0)

        @JvmField
        val listFactory = NetHelper()

        @JvmField
        val FIELD = q9Qq9Q99qQ(0)

        @JvmField
        val sharedFactory = NetHelper()

        @JvmField
        val RESUME_TOKEN = Token("RESUME_TOKEN", 0)

    }

    override fun invoke(setting: String): logging.Logger {
        // Every logger name gets the same no-op logger, so nothing requested through this factory
        // is recorded.
        return NoOpLogger.NOP
    }

    override fun construct(): Any {
        // A new map on each call; having no comparator, it needs keys with a natural ordering that
        // are comparable with each other.
        return TreeMap<Any, Any>()
    }

    override fun zza_3(callback: Any) = (callback as zzbh).zzd()

    override fun zza_4(): Any {
        // touches ConfigFlags so that its class is initialized first
        val flagList = ConfigFlags.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zzn()
    }
}
