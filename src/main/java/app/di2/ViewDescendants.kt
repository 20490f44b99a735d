package app.di2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

// Yields every view of the tree: each child's subtree first, then the view itself.
object ViewDescendants : (View) -> Sequence<View> {
    override fun invoke(first: View): Sequence<View> {
        return when (first) {
            is ViewGroup -> {
                // Passing this recurses lazily, so no subtree is walked until the sequence is
                // iterated.
                sequenceOf(first.children.flatMap(this), sequenceOf(first)).flatten()
            }
            else -> {
                sequenceOf(first)
            }
        }
    }
}
