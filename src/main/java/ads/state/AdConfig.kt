/*
 * Holds three injected dependencies and offers a static helper that reads a header value, treating
 * an empty value as absent.
 */
package ads.state

import app.di2.AppConfigReader
import app.mail.reply.DateFormatter
import mail.preview.BodyPartSelector
import net.jalvovia.Header

class AdConfig(
    val unitConfig: AppConfigReader,
    val adType: BodyPartSelector,
    val listener: DateFormatter,
) {

    companion object {
        @JvmStatic
        fun extractMessage(headers: Array<Header>): String? {
            return Header.findValue(headers).let {
                if (it.isNullOrEmpty()) null else it
            }
        }
    }

}
