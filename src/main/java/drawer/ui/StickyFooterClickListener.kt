/*
 * Forwards clicks on sticky footer views to the drawer utilities.
 */
package drawer.ui

import android.view.View
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem as DrawerItem
import com.mikepenz.materialdrawer.R.id as DrawerIds
import app.analytics.DrawerUtils

class StickyFooterClickListener(private val sliderView: MaterialDrawerSliderView) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view throws. A tag that is not a drawer item means the click is ignored.
        val tag = view!!.getTag(DrawerIds.material_drawer_item)
        val item = tag as? DrawerItem<*>
        item?.let { DrawerUtils.onStickyItemClicked(sliderView, it, view, true) }
    }
}
