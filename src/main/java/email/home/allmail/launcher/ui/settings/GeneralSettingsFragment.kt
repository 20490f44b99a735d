/*
 * Builds the background sync screen in code as a RadioGroup with one button per entry of choices.
 * The button whose policy matches the stored autoSyncPolicy starts checked. Checking another
 * button sets PartMeta.syncMode and saves the settings off the main thread. The options menu's
 * export item opens a create-document picker, the view model writes the log to the chosen file,
 * and the outcome is shown as a toast from the view model's snackbar state.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.resources3.MenuIds
import app.resources3.StringResources
import app.resources3.ViewIds
import app.settings.AutoSyncPolicy
import app.settings.RealGeneralSettingsManager
import app.settings.SyncMode
import app.settings.general.ExportLogsLambda
import app.settings.general.GeneralSettingsViewModel
import app.settings.saveSettingsAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import repositorypkg.PartMeta

/** The general settings screen (settings list → generalSettingsScreen): the background sync choice, kept by the general settings manager. */
class GeneralSettingsFragment : Fragment() {
    private val settingsManager: RealGeneralSettingsManager by inject()
    /**
     * The factory builds the view model with its dependency taken from Koin through get().
     */
    private val viewModel: GeneralSettingsViewModel by viewModels { viewModelFactory { initializer { GeneralSettingsViewModel(get()) } } }

    // Export logs (menu general_settings_option): the user picks a file, the app's log is written to it.
    private val exportLogs = registerForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) viewModel.viewModelScope.launch { ExportLogsLambda(viewModel, uri)() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not called and the export item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(MenuIds.general_settings_option, menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than the export item go to the default handling.
        if (item.itemId != ViewIds.exportLogs) return super.onOptionsItemSelected(item)
        // The argument is only the file name the picker suggests; the user can change it or
        // cancel, and on cancel the callback gets a null uri and does nothing.
        exportLogs.launch("email-logs.txt")
        return true
    }

    // Each choice and the policy saveSettingsAsync turns it into.
    private val choices = listOf(
        Triple(SyncMode.ALWAYS, AutoSyncPolicy.ALWAYS, StringResources.background_ops_always),
        Triple(SyncMode.WIFI_ONLY, AutoSyncPolicy.FOLLOW_SYSTEM_AUTO_SYNC, StringResources.background_ops_auto_sync_only),
        Triple(SyncMode.NEVER, AutoSyncPolicy.NEVER, StringResources.background_ops_never),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val group = RadioGroup(context).apply { setPadding(padding, padding, padding, padding) }
        // The label is the group's first child, above the buttons.
        group.addView(TextView(context).apply { setText(StringResources.background_ops_label) })
        val current = settingsManager.getSettings().autoSyncPolicy
        for ((mode, policy, label) in choices) {
            // Each button gets a generated id because RadioGroup.check selects by id.
            val button = RadioButton(context).apply { id = View.generateViewId(); setText(label) }
            group.addView(button)
            // The button is checked before its listener is attached, so the initial check does not
            // trigger a save.
            if (policy == current) group.check(button.id)
            // The listener fires for the button being unchecked as well as the one being checked;
            // only the checked one acts.
            button.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    // The mode is set on the main thread before the save is launched.
                    PartMeta.syncMode = mode
                    // The save runs on the IO dispatcher in the fragment's lifecycle scope, so it
                    // is cancelled if the fragment is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) { settingsManager.saveSettingsAsync() }
                }
            }
        }
        return group
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The export's outcome: kind 2 written, kind 3 failed (SnackbarState).
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collecting stops when the view is
            // destroyed; other kinds map to 0 and show no toast.
            viewModel.snackbarState.collect { state ->
                val text = when (state.kind) { 2 -> StringResources.debug_export_logs_success; 3 -> StringResources.debug_export_logs_failure; else -> 0 }
                if (text != 0) Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            }
        }
    }
}
