/*
 * Immutable four-sided float margin, zero by default, printed as compact t/l/b/r values.
 */
package app.layout.margin

data class FxBorderMargin(
    val top: Float = 0f,
    val left: Float = 0f, val bottom: Float = 0f,
    val right: Float = 0f,
) {
    override fun toString(): String {
        return "FxBorderMargin(t=$top, l=$left, b=$bottom, r=$right)"
    }
}
