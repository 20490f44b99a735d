package app.di2

/** The notification light of an account: off, the account's colour, a fixed colour or the system default. */
enum class ColorSetting(private val rgb: Int) {
    Disabled(0),
    AccountColor(0),
    SystemDefaultColor(0),
    White(0xFFFFFF),
    Red(0xFF0000),
    Green(0x00FF00),
    Blue(0x0000FF),
    Yellow(0xFFFF00),
    Cyan(0x00FFFF),
    Magenta(0xFF00FF);

    /** The ARGB colour for the notification light, or null when the light is off or the system chooses it. */
    fun toColor(account: Account2): Int? = when (this) {
        Disabled, SystemDefaultColor -> null
        AccountColor -> account.chipColor
        else -> 0xFF000000.toInt() or rgb
    }
}
