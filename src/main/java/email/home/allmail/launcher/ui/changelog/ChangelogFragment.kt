/*
 * Builds the changelog screen from its view model. The mode argument picks which releases the view
 * model loads, and each load result switches between the loading, error and list views. The
 * recent-changes checkbox follows the view model's flag through a binder, while the user's toggles
 * go to a check listener.
 */
package email.home.allmail.launcher.ui.changelog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.changelog.ChangelogAdapter
import app.changelog.ChangelogCheckListener
import app.changelog.ChangelogViewModel
import app.changelog.CheckBoxBinder
import app.resources3.ResourceIds
import app.resources3.ViewIds
import kotlin.jvm.internal.Ref
import loading.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The changelog screen (About → changelogScreen): the releases, and the "show recent changes" toggle. */
class ChangelogFragment : Fragment() {
    val viewModel: ChangelogViewModel by viewModel {
        // A missing or unreadable mode argument falls back to the full changelog.
        parametersOf(arguments?.getSerializable(ARG_MODE) as? ChangeLogMode ?: ChangeLogMode.CHANGE_LOG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ResourceIds.fragment_changelog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(ViewIds.changelog_list)
        val loading = view.findViewById<View>(ViewIds.changelog_loading)
        val error = view.findViewById<View>(ViewIds.changelog_error)
        val checkBox = view.findViewById<CheckBox>(ViewIds.show_recent_changes_checkbox)
        list.layoutManager = LinearLayoutManager(requireContext())

        val binder = CheckBoxBinder(checkBox, Ref.BooleanRef().apply { element = true })
        viewModel.showRecentChanges.observe(viewLifecycleOwner) { binder(it) }
        checkBox.setOnCheckedChangeListener(ChangelogCheckListener(this, 0))

        // Each result shows only the view that matches its kind, and each Success builds a new
        // adapter from its data.
        viewModel.releases.observe(viewLifecycleOwner) { result ->
            loading.isVisible = result is LoadResult.Loading
            error.isVisible = result is LoadResult.Error
            list.isVisible = result is LoadResult.Success
            if (result is LoadResult.Success) list.adapter = ChangelogAdapter(result.data)
        }
    }

    companion object {
        /**
         * Key of the ChangeLogMode argument that the view model factory above reads.
         */
        const val ARG_MODE = "mode"
    }
}
