/*
 * Shows text with the app name filled into its format placeholder, and can colour the inserted
 * name. Every setText call, including the one the constructor makes, passes through formatAppName.
 */
package email.home.allmail.launcher.view

import email.home.allmail.launcher.R.string as Strings

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import java.util.IllegalFormatException

import androidx.appcompat.widget.AppCompatTextView

class AutoFillAppNameTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, -1) {
    // -9527 means the app name is not highlighted
    @JvmField val highlightColor = -9527

    /**
     * Re-applies formatAppName to the text loaded from the XML attributes. It goes through
     * super.setText so the override does not format the result a second time.
     */
    init {
        super.setText(formatAppName(text), BufferType.NORMAL)
    }

    /**
     * For example, "Welcome to %s" with an app name Foo yields "Welcome to Foo". Null or empty
     * text is returned unchanged.
     */
    fun formatAppName(text: CharSequence?): CharSequence? {
        if (text.isNullOrEmpty()) {
            return text
        }
        val appName = context.getString(Strings.app_name)
        var str: CharSequence = try {
            String.format(text.toString(), appName)
        } catch (e: IllegalFormatException) {
            // Text that is not a valid format string is shown as it is.
            text
        }
        if (highlightColor != -9527) {
            // Only the first occurrence of the name is coloured. The span end is computed up front
            // but used only when the name is found.
            val index = str.indexOf(appName)
            val endIndex = index + appName.length
            if (index != -1) {
                val spannableString = SpannableString(str)
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    index,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                str = spannableString
            }
        }
        return str
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(formatAppName(text), type)
    }

}
