/*
 * Maps a notification color to a ColorSetting, or Disabled when the light setting is off.
 */
package app.notification2

import app.di2.ColorSetting

class ColorMapper {
    fun toColorSetting(
        notificationColor: Int,
        accountColor: Int,
        lightSettingEnabled: Boolean
    ): ColorSetting {
        if (!lightSettingEnabled) return ColorSetting.Disabled
        // Alpha is masked off, so 0xFFFF0000 and 0x00FF0000 both give Red. The account color is
        // tested first, so a red account color turns red into AccountColor; unmatched colors give
        // SystemDefaultColor.
        val nc = notificationColor and 0x00FFFFFF
        return when (nc) {
            (accountColor and 0x00FFFFFF) -> ColorSetting.AccountColor
            0xFFFFFF -> ColorSetting.White
            0xFF0000 -> ColorSetting.Red
            0x00FF00 -> ColorSetting.Green
            0x0000FF -> ColorSetting.Blue
            0xFFFF00 -> ColorSetting.Yellow
            0x00FFFF -> ColorSetting.Cyan
            0xFF00FF -> ColorSetting.Magenta
            else -> ColorSetting.SystemDefaultColor
        }
    }
}
