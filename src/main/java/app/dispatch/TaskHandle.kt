/*
 * Per-task handle that DispatchTask releases once its block finishes.
 */
package app.dispatch

interface TaskHandle {
    fun release()
    fun index(): Int
}
