/*
 * Stores a drawer click listener together with its view, item and position, and calls it with them
 * when run.
 */
package app.ui

import android.view.View
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

class DrawerItemClickRunnable(
    val listener: (View, IDrawerItem<*>, Int) -> Unit,
    val view: View,
    val item: IDrawerItem<*>,
    val position: Int
) : Runnable {

    override fun run() {
        listener(view, item, position)
    }
}
