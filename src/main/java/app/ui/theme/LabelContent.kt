package app.ui.theme

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.settings.ThemeMode

/** The label of one theme option (the body of its composable lambda). */
class LabelContent(private val item: LabeledValue<ThemeMode>) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        Text(text = item.label())
    }
}
