package app.recycler

import items.ViewHolderFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Base list item that inflates its view from [getLayoutRes] and wraps the inflated
 * view in a holder created by [createHolder].
 */
abstract class LayoutBindingAdapter<VH : RecyclerView.ViewHolder> :
    app.recycler.StableIdAdapterBase<VH>(),
    ViewHolderFactory<VH>
{
    /**
     * Returns the layout resource ID that will be used to inflate the [View] in
     * [createViewHolder].
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * Returns a new instance of [VH], receiving the inflated view. This method
     * is invoked by [createViewHolder].
     *
     * @param view The inflated view instance.
     * @return A new instance of [VH].
     */
    abstract fun createHolder(view: View): VH

    /**
     * Inflates a view using [getLayoutRes] and passes it to [createHolder].
     *
     * @param parent The parent [ViewGroup].
     * @return A new instance of [VH].
     */
    final override fun createViewHolder(parent: ViewGroup): VH =
        parent.context
            .let(LayoutInflater::from)
            .inflate(getLayoutRes(), parent, false)
            .let(::createHolder)
}
