/*
 * Lists the settings start screen in a RecyclerView. onViewCreated fills a SettingsListBuilder by
 * running MainSettingsBuilder over the repository's accounts, then appends an about item.
 * RowAdapter shows each Row as a padded TextView. Tapping a row with a non-zero action navigates
 * along that action through the fragment's NavController.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.AccountRepository
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds

/** The settings start screen: rows built by [MainSettingsBuilder]; a row with an action navigates along it. */
class SettingsListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(ResourceIds.fragment_settings_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val builder = SettingsListBuilder()
        // Rows come out in the order the builder adds them, so the about item appended next is
        // always last.
        MainSettingsBuilder(this, AccountRepository.getInstance().getAccounts())(builder)
        // The graph's settingsListScreen -> aboutScreen action, which the builder's rows leave out.
        builder.addItem(ViewIds.action_settingsListScreen_to_aboutScreen, 0, getString(StringResources.about_action))
        view.findViewById<RecyclerView>(ViewIds.settings_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RowAdapter(builder.rows)
        }
    }

    /** One row: a section title (no action), an account (no action) or an item leading along [action]. */
    class Row(val title: String, val icon: Int, val action: Int, val header: Boolean)

    /**
     * Collects rows in call order; addSection adds the header row before running its block, so the
     * block's rows follow that header.
     */
    class SettingsListBuilder {
        val rows = mutableListOf<Row>()

        fun addItem(action: Int, icon: Int, title: String) {
            rows.add(Row(title, icon, action, false))
        }

        fun addSection(title: String, block: SettingsListBuilder.() -> Unit) {
            rows.add(Row(title, 0, 0, true))
            block()
        }
    }

    private inner class RowAdapter(val rows: List<Row>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * There is one view type, so every row uses the same plain TextView holder.
         */
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // 16 dp in pixels, used for the padding and for the gap between the icon and the
                // text.
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                compoundDrawablePadding = padding
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val text = holder.itemView as TextView
            text.text = row.title
            // Only section headers are shown in capitals.
            text.isAllCaps = row.header
            // An icon of 0 leaves the row without a drawable.
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(row.icon, 0, 0, 0)
            // The listener is cleared for rows without an action, because recycled views would
            // otherwise keep a previous row's navigation.
            text.setOnClickListener(if (row.action == 0) null else View.OnClickListener { findNavController().navigate(row.action) })
        }
    }
}
