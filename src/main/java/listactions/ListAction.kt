package listactions

/** Sent to the message list's adapter when edit mode ends: the selection is cleared. */
object ListAction
