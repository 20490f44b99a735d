package androidx.compose.ui.graphics.colorspace

import android.content.Context

/**
 * Keeps the context AdsInitializer was created with, for the ad SDK init (MediationUtils.colorSpace).
 */
class qqq999_2(context: Context) : SignInHost(context)
