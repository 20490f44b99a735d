package listitem

/** A list item the user may or may not select. */
interface Selectable {
    fun setSelectable(selectable: Boolean)
}
