/*
 * Flattens releases into one mixed list and shows it in a RecyclerView with two row layouts. The
 * constructor builds items once, putting each ReleaseItem before its change strings.
 * onCreateViewHolder picks the holder from the layout-based view type, and onBindViewHolder casts
 * it by the item's class, so all three binding methods must agree on the same two item types.
 */
package app.changelog

import de.cketti.changelog.ReleaseItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import email.home.allmail.launcher.R

class ChangelogAdapter(releaseItems: List<ReleaseItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<Any>()
    
    init {
        // Each release is followed by its list of changes
        releaseItems.forEach { release ->
            items.add(release)
            // For two releases with 3 and 2 changes, items holds 7 entries: release, 3 strings,
            // release, 2 strings.
            items.addAll(release.changes)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The view type is the layout resource ID, so onCreateViewHolder can inflate it directly. Any
     * element that is neither ReleaseItem nor String throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is ReleaseItem -> R.layout.changelog_list_release_item
            is String -> R.layout.changelog_list_change_item
            else -> error("Unsupported item type: ${items[position]}")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is ReleaseItem -> {
                // The cast holds because this position got the release layout, which
                // onCreateViewHolder pairs with VersionViewHolder.
                val versionHolder = holder as VersionViewHolder
                val context = versionHolder.versionNameView.context
                versionHolder.versionNameView.text = context.getString(R.string.changelog_version_title, item.versionName)
                versionHolder.versionDateView.text = item.date
            }
            is String -> {
                val changeHolder = holder as ChangeItemViewHolder
                changeHolder.text.text = item
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.changelog_list_release_item -> VersionViewHolder(view)
            R.layout.changelog_list_change_item -> ChangeItemViewHolder(view)
            else -> error("Unsupported view type: $viewType")
        }
    }
}
