/*
 * Tells the detail activity which page is current, but only while the pager is idle. A swipe
 * reports once, when it settles, by reading the final item. A selection made without scrolling
 * reports at once.
 */
package app.mail.ui

import androidx.viewpager2.widget.ViewPager2

import email.home.allmail.launcher.activity.MessageDetailActivity

class MessageDetailPageListener(private val activity: MessageDetailActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            activity.updateCurrentMessage(activity.viewPager.currentItem)
        }
    }

    override fun onPageSelected(newPosition: Int) {
        if (activity.viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            activity.updateCurrentMessage(newPosition)
        }
    }
}
