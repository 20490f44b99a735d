package ui

/** An item of a list by id ([itemId]) and whether it is marked ([selected]); messagelist.UiHandler code 1 updates it. */
class SelectionListener(@JvmField var itemId: Long, @JvmField var selected: Boolean)
