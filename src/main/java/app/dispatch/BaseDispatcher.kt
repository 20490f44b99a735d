/*
 * Base for lifecycle receivers whose hooks all default to doing nothing, so subclasses override
 * only the hooks they need; getDispatcher has no default.
 */
package app.dispatch

import app.analytics.AdSdkBootstrap

abstract class BaseDispatcher {
    open fun start() {
    }

    open fun handleMessage(message: String?) {
    }

    open fun flush() {
    }

    open fun complete() {
    }

    open fun stop() {
    }

    open fun onError(message: String?) {
    }

    open fun reset() {
    }

    abstract fun getDispatcher(): AdSdkBootstrap
}
