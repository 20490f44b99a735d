package app.util.functions

/** Receives the result of an operation that finishes later (ChannelOpener.openChannel). */
interface Callback<T>
