/*
 * Lets a component report whether a long press starts dragging.
 */
package touch

interface LongPressDragSupport {

    fun isLongPressDragEnabled(): Boolean
}
