package app.disposable

import disposable.Disposable

/** The subscriptions a screen holds; all are disposed together when the screen closes. */
class DisposableSet {
    private val items = ArrayList<Disposable>()

    @Synchronized
    fun add(disposable: Disposable): Boolean = items.add(disposable)

    @Synchronized
    fun dispose() {
        items.forEach { it.dispose() }
        items.clear()
    }
}
