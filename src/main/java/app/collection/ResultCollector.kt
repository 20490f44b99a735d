package app.collection

import app.inject.ValueProvider

/**
 * Gathers the values of several providers. While [values] is null the providers wait in
 * [pendingProviders]; whoever sets [values] reads them then.
 */
class ResultCollector {
    @JvmField
    var values: MutableList<Any?>? = null

    @JvmField
    val pendingProviders: MutableList<ValueProvider> = ArrayList()
}
