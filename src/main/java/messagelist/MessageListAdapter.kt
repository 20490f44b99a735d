/*
 * Extends the native ad adapter with endless scrolling: once attached, it watches scroll events
 * and asks the listener for more items when the last row is visible. The shared lastScrollTime
 * throttles these requests so that repeated scroll callbacks at the list end trigger at most one
 * load per second.
 */
package messagelist

import ralnelin.RalneLinSettings
import ralnelin.NativeAdAdapter
import androidx.recyclerview.widget.RecyclerView
import email.home.allmail.launcher.view.MyLinearLayoutManager

class MessageListAdapter(
    placerSettings: RalneLinSettings,
    adsSettings: AdsSettings
) : NativeAdAdapter(placerSettings, adsSettings) {

    /**
     * Receives load-more requests; while it is null, nothing is loaded, but the throttle still
     * runs.
     */
    var listener: MessageListListener? = null
    /**
     * Time in milliseconds of the last load-more request; zero lets the first request through.
     */
    var lastScrollTime = 0L

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Requests more items when the last one is visible, at most once per second.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Lists that use any other layout manager never trigger loading.
                val layoutManager = recyclerView.layoutManager as? MyLinearLayoutManager
                    ?: return

                val lastEnd = layoutManager.findLastVisibleItemPosition()

                if (lastEnd != layoutManager.itemCount - 1) {
                    return
                }

                // For example, if the last load was at 10,000 ms and this scroll is at 10,600 ms,
                // the 600 ms gap is too short, so it returns.
                if (System.currentTimeMillis() - lastScrollTime < 1000) {
                    return
                }

                listener?.onLoadMore()
                lastScrollTime = System.currentTimeMillis()
            }
        })
    }
}
