package app.folders

/** What loading a folder's settings gives: the folder with its settings, or [DefaultSelectionListener] when it is gone. */
abstract class SelectionListener
