package app.queue

import java.util.concurrent.ConcurrentLinkedQueue

/** A thread-safe first-in first-out queue of items. */
open class ItemQueue<T> : ConcurrentLinkedQueue<T>()
