package app.di2

/** App-wide display settings read by the mail code. */
object PartMeta {
    /** Dates in quote headers are written in UTC instead of the device's time zone. */
    @JvmField
    var forceUtc: Boolean = false

    /** Text sizes of the message list rows. */
    @JvmField
    var fontSizes: FontSizes = FontSizes()

    /** Lines of preview text under each message list row's subject. */
    @JvmField
    var previewLines: Int = 2

    @JvmField
    var senderAboveSubject: Boolean = false

    @JvmField
    var showContactPicture: Boolean = true

    @JvmField
    var colorizeContactPictures: Boolean = true
}
