/*
 * Resolves the drawer divider color from styled attributes, falling back to the theme.
 */
package drawer.ui

import android.content.Context
import android.content.res.TypedArray
import androidx.core.content.ContextCompat
import com.mikepenz.materialdrawer.R.attr as DrawerAttrs
import com.mikepenz.materialdrawer.R.color as DrawerColors
import com.mikepenz.materialdrawer.R.styleable as DrawerStyleable

class DividerColorResolver(private val context: Context) : Function1<TypedArray?, Int?> {
    public override fun invoke(typedArray: TypedArray?): Int? {
        // A null array throws. Otherwise the fallback chain runs: the slider's styled attribute,
        // then the theme attribute, then the library's default divider color.
        return typedArray!!.getColor(
            DrawerStyleable.MaterialDrawerSliderView_materialDrawerDividerColor,
            context.resolveAttribute(
                DrawerAttrs.materialDrawerDividerColor,
                ContextCompat.getColor(context, DrawerColors.material_drawer_divider),
            )
        )
    }
}
