package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [body] with the composer a hand-written composable lambda class was given: compiled, a
 * composable lambda is a (Composer, Int) function.
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Composer, changed: Int, body: @Composable () -> Unit) =
    (body as (Composer, Int) -> Unit)(composer, changed)
