/*
 * TaskHandle that holds a fixed index and whose release does nothing.
 */
package app.dispatch

class WorkerIndex(val index: Int) : TaskHandle {
    override fun index(): Int = index
    override fun release() {}
}
