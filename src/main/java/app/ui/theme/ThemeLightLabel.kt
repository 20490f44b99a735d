/*
 * Exposes the light-theme label as a composable lambda, so its string resource is resolved only
 * when invoked during composition.
 */
package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import email.home.allmail.launcher.R

val themeLightLabel: @Composable () -> String
    get() = themeLightLabel2

private val themeLightLabel2: @Composable () -> String = {
    stringResource(R.string.theme_light)
}
