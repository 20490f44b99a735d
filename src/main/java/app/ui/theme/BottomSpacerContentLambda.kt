package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.locale.ThemeViewModel

public class BottomSpacerContentLambda(
  @JvmField public val `$flags`: Int,
  @JvmField public val `$content`: ThemeViewModel,
  @JvmField public val `$changed`: Int,
  @JvmField public val `$default`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    val `$composer` = composer
    // Setting bit 1 marks this call as forced, so ThemePreference runs again instead of skipping.
    val `$force` = updateChangedFlags(`$changed` or 1)
    ThemePreference(`$flags`, `$content`, `$composer`, `$force`, `$default`)
  }
}
