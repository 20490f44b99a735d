package appupdate

/** A published version: its code, whether updating is required, and its notes (";"-separated lines). */
data class AppVersionInfo(val versionCode: Int, val forceUpdate: Boolean, val content: String?)
