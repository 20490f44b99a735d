package app.ui.theme

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * ComposableSingletons holder for PreferenceTemplate.
 */
val preferenceTemplateLambda: ComposableLambda =
    composableLambdaInstance(-1000257912, false, PreferenceTemplateLambda)
