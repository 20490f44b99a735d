package email.home.allmail.launcher.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resources3.StringResources
import app.settings.AutoSyncPolicy
import app.settings.RealGeneralSettingsManager
import app.settings.SyncMode
import app.settings.saveSettingsAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import repositorypkg.PartMeta

/** The general settings screen (settings list → generalSettingsScreen): the background sync choice, kept by the general settings manager. */
class GeneralSettingsFragment : Fragment() {
    private val settingsManager: RealGeneralSettingsManager by inject()

    // Each choice and the policy saveSettingsAsync turns it into.
    private val choices = listOf(
        Triple(SyncMode.ALWAYS, AutoSyncPolicy.ALWAYS, StringResources.background_ops_always),
        Triple(SyncMode.WIFI_ONLY, AutoSyncPolicy.FOLLOW_SYSTEM_AUTO_SYNC, StringResources.background_ops_auto_sync_only),
        Triple(SyncMode.NEVER, AutoSyncPolicy.NEVER, StringResources.background_ops_never),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * resources.displayMetrics.density).toInt()
        val group = RadioGroup(context).apply { setPadding(padding, padding, padding, padding) }
        group.addView(TextView(context).apply { setText(StringResources.background_ops_label) })
        val current = settingsManager.getSettings().autoSyncPolicy
        for ((mode, policy, label) in choices) {
            val button = RadioButton(context).apply { id = View.generateViewId(); setText(label) }
            group.addView(button)
            if (policy == current) group.check(button.id)
            button.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    PartMeta.syncMode = mode
                    lifecycleScope.launch(Dispatchers.IO) { settingsManager.saveSettingsAsync() }
                }
            }
        }
        return group
    }
}
