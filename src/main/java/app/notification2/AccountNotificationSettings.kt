package app.notification2

import android.provider.Settings
import app.di2.Account2
import app.di2.ColorSetting
import app.di2.NotificationVibration

/** An account's new-mail sound, vibration and light. The app has no screen for them, so every account has these defaults. */
data class AccountNotificationSettings(
    val sound: String? = Settings.System.DEFAULT_NOTIFICATION_URI.toString(),
    val vibration: NotificationVibration = NotificationVibration.DEFAULT,
    val light: ColorSetting = ColorSetting.Disabled,
)

fun Account2.settings() = AccountNotificationSettings()
