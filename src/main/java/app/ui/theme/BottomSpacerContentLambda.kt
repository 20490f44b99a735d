/*
 * Stores captured arguments and, when invoked with a composer, calls ThemePreference through
 * composeWith.
 */
package app.ui.theme

import androidx.compose.runtime.Composer
import app.locale.ThemeViewModel

public class BottomSpacerContentLambda(
  @JvmField public val `$flags`: Int,
  @JvmField public val `$content`: ThemeViewModel,
  @JvmField public val `$changed`: Int,
  @JvmField public val `$default`: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changed: Int) {
    val `$composer` = composer
    // The lowest bit is always set here, e.g. 4 becomes 5.
    val `$force` = `$changed` or 1
    // Bit value 2 in $default drops $content, passing only $flags.
    composeWith(`$composer`, `$force`) { if (`$default` and 2 != 0) ThemePreference(`$flags`) else ThemePreference(`$flags`, `$content`) }
  }
}
