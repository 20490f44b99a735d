/*
 * Reads styled attributes and theme colors for drawer views.
 */
package drawer.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo
import androidx.core.content.res.ResourcesCompat

fun <T> resolveAttributes(
    context: Context,
    attrs: IntArray,
    defStyleAttr: Int,
    defStyleRes: Int,
    resolver: Function1<TypedArray, T>,
): T {
    // No AttributeSet is passed, so values come only from the style attribute, the style resource
    // and the theme.
    val ta = context.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes)
    val t = resolver.invoke(ta)
    // The array is recycled after the resolver returns, so the resolver must not keep it.
    ta.recycle()
    return t
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun Context.resolveAttribute(@AttrRes i: Int, @ColorInt color: Int): Int {
    val typedValue = TypedValue()
    var resolved = color
    // An unresolved attribute leaves the given fallback color.
    if (this.theme.resolveAttribute(i, typedValue, true)) {
        val typedValue2 = typedValue.resourceId
        // A zero resourceId means the theme holds a literal color in data. Otherwise the color
        // resource is loaded against this theme.
        if (typedValue2 == 0) {
            resolved = typedValue.data
        } else {
            resolved =
                ResourcesCompat.getColor(
                    getResources(),
                    typedValue2,
                    getTheme(),
                )
        }
    }
    return resolved
}
