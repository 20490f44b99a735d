/*
 * Plain mutable ad state with no behavior; all fields start false or zero except isReady, which
 * starts true.
 */
package ads

class AdEventListener {
    var isVisible: Boolean = false
    var width: Float = 0f
    var count: Int = 0
    var height: Float = 0f
    var isLoaded: Boolean = false
    var isHidden: Boolean = false
    var index: Int = 0
    var isReady: Boolean = true
}
