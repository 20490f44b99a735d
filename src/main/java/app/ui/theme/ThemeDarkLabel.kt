/*
 * Exposes the dark-theme label as a composable lambda, so its string resource is resolved only
 * when invoked during composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import email.home.allmail.launcher.R

val themeDarkLabel: @Composable () -> String
    get() = themeDarkLabel2

private val themeDarkLabel2: @Composable () -> String = {
    stringResource(R.string.theme_dark)
}
