package ads.state

import app.di2.AppConfigReader
import app.mail.reply.DateFormatter
import mail.preview.BodyPartSelector
import net.jalvovia.HttpHeader

class AdConfig(
    val unitConfig: AppConfigReader,
    val adType: BodyPartSelector,
    val listener: DateFormatter,
) {

    companion object {
        @JvmStatic
        fun extractMessage(headers: Array<HttpHeader>): String? {
            return HttpHeader.findValue(headers).let {
                if (it.isNullOrEmpty()) null else it
            }
        }
    }

}
