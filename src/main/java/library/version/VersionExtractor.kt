package library.version

import android.content.Context

/** Reads one version value of the running app as text. */
interface VersionExtractor {
    fun describeTargetSdk(context: Context): String
}
