/*
 * Lazily builds one ChangeLog from two raw changelog resources. It fills in the first, last and
 * current version codes from default shared preferences and the package manager, then publishes
 * the log through a replaying shared flow. Callers collect changeLogFlow, whose start hook forces
 * that construction on the IO dispatcher, so the preference and package lookups stay off the
 * caller's thread.
 */
package app.changelog

import android.content.Context
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.util.Log
import changelog.ChangeLog
import de.cketti.changelog.MergedChangeLogProvider as CombinedChangeLogSource
import changelog.ResourceChangeLog
import email.home.allmail.launcher.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class ChangeLogManager(
  private val context: Context,
  val coroutineScope: CoroutineScope
) {

  val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO

  /**
   * A replay of one lets collectors that subscribe after the emission still receive the built
   * ChangeLog.
   */
  val changeChannel = MutableSharedFlow<ChangeLog>(replay = 1)

  val changeLog: ChangeLog by lazy {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    val resources = context.resources
    val source = ResourceChangeLog(resources, R.raw.changelog_master)
    val changelog = ResourceChangeLog(resources, R.raw.changelog)

    ChangeLog(
      context, preferences,
      CombinedChangeLogSource(source, changelog)
    ).apply {
      firstVersionCode = preferences.getInt("ckChangeLog_first_version_code", -1)
      lastVersionCode = preferences.getInt("ckChangeLog_last_version_code", -1)
      // A failed lookup yields -1, the same value used for a missing preference.
      currentVersionCode = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
      } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ckChangeLog", "Could not get version information from manifest!", e)
        -1
      }

      // Nothing stored yet: seed both stored version codes with the same value
      if (firstVersionCode == -1) {
        // With nothing stored, both keys get the current code, e.g. 12; with only a stored last
        // code of 10, both get 10.
        firstVersionCode = if (lastVersionCode == -1) {
          currentVersionCode
        } else {
          lastVersionCode
        }
        preferences.edit().apply {
          putInt("ckChangeLog_first_version_code", firstVersionCode)
          putInt("ckChangeLog_last_version_code", firstVersionCode)
          apply()
        }
      }
      changeChannel.tryEmit(this)
    }
  }

  val changeLogFlow: Flow<ChangeLog> by lazy {
    // onStart runs on every new collection, but the lazy body runs only once, so later collectors
    // get the value from the replay.
    changeChannel.onStart {
      withContext(backgroundDispatcher) {
        changeLog
      }
    }
  }
}
