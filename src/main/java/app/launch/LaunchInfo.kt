package app.launch

/** How the app is launched: its launch configurations (one, the default) and the one in use. */
object LaunchInfo {
    object Config {
        const val DEFAULT = "default"

        @JvmField
        val tags = arrayOf(DEFAULT)

        @JvmField
        val labels = arrayOf(DEFAULT)

        class Entry(val value: String)

        @JvmStatic
        fun current() = Entry(tags[0])
    }
}
