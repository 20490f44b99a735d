/*
 * Supplies a shared no-argument function whose result is always false.
 */
package app.folders

object AlwaysFalse : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
