package app.mail.reply

import com.applovin.exoplayer2.e.g.g

/** The SDK's default extractor set; Java can't name the SDK's `e` package (a class of that name hides it). */
internal object ExoExtractors {
    @JvmStatic
    fun create(): Array<out Any> = g.a.createExtractors()
}
