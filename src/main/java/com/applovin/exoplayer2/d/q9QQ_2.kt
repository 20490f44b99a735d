/*
 * Runs one of five actions picked by QQ9Q9q, after casting its two untyped fields to what that
 * branch expects. Selector 2 handles a failed send: it logs an event, shows a failure result
 * carrying the given string, and then stops the launcher's send task. Selector 3 postpones
 * starting work until the current thread's message queue is idle. Any value from 4 upward moves an
 * action view's anchor to the center of a target view. A selector paired with the wrong objects
 * makes its cast throw.
 */
package com.applovin.exoplayer2.d

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.view.View
import com.applovin.exoplayer2.m.n
import com.applovin.exoplayer2.m.o
import email.home.allmail.launcher.activity.MessageComposeLauncher
import app.eventlog.EventLogger
import app.notification.IdleServiceStarter
import app.notification2.SendStatusNotifier
import widget.ActionView

// Runs one of several deferred actions, chosen by QQ9Q9q, on the two captured values.
class q9QQ_2(
    @JvmField val QQ9Q9q: Int,
    @JvmField val qq99: Any?,
    @JvmField val QQQQ9Q: Any?
) : Runnable {

    override fun run() {
        val o1 = QQQQ9Q
        val qq99 = this.qq99
        when (QQ9Q9q) {
            0 -> g.a.Qq9QQ9QqQQ9Q(qq99 as g.a, o1 as g)
            1 -> n.a.qqqQQqQqq9qqQ(qq99 as n.a, o1 as o)
            2 -> {
                val composeTaskWrapper = qq99 as MessageComposeLauncher.ComposeTaskWrapper
                val content = o1 as String
                val launcher = composeTaskWrapper.launcher
                val instance = SendStatusNotifier.getInstance(launcher.sendTask.context)
                EventLogger.logEvent(null, "send_fail_notishow")
                instance.messageReference = content
                instance.showResult(false)
                val sendTask = launcher.sendTask
                // The task is cancelled, then every queued callback and message on its handler is
                // dropped because the token is null, and then its pending target is cleared, so no
                // queued step can run afterwards.
                sendTask.cancel(true)
                sendTask.handler.removeCallbacksAndMessages(null)
                sendTask.target.pending = null
            }
            3 -> {
                val context = qq99 as Context
                val intent = o1 as Intent
                // The calling thread must own a Looper; the IdleServiceStarter runs only once that
                // queue has no messages due.
                Looper.myQueue().addIdleHandler(IdleServiceStarter(context, intent))
            }
            else -> {
                val actionView = qq99 as ActionView
                val view = o1 as View
                // A view that is not yet laid out has zero size, so prepare() is skipped until
                // measurement has happened.
                if (actionView.measuredHeight > 0 && actionView.measuredWidth > 0) {
                    actionView.prepare()
                }
                // Center of the target view in window coordinates, made relative to the action view.
                val location = IntArray(2)
                view.getLocationInWindow(location)
                // For example, a view 200 wide and 100 tall at window position (40, 300) gives the
                // center (140, 350).
                val width = view.width / 2 + location[0]
                val height = view.height / 2 + location[1]
                val point = Point(width, height)
                val x = point.x
                val y = point.y
                val windowOffset = actionView.windowOffset
                // The view's reusable windowOffset array is filled in place with its own window
                // position.
                actionView.getLocationInWindow(windowOffset)
                // Continuing the example, an action view at (20, 250) gets the anchor (120, 100).
                actionView.anchorX = x - windowOffset[0]
                actionView.anchorY = y - windowOffset[1]
                // Redraws the view so it uses the new anchor.
                actionView.invalidate()
            }
        }
    }
}
