package changelog

import android.content.Context
import android.content.SharedPreferences
import de.cketti.changelog.ChangeLogProvider

/**
 * The app's change log state (ckChangeLog's ChangeLog, set up by ChangeLogManager): the release
 * list source and the first, last seen and current version codes, -1 when unknown.
 */
class ChangeLog(val context: Context, val prefs: SharedPreferences, val source: ChangeLogProvider) {
    var firstVersionCode = -1
    var lastVersionCode = -1
    var currentVersionCode = -1
}
