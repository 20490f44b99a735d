/*
 * Returns the manager's changeChannel with ChangeLogFlowLambda attached via onStart, so it runs
 * before upstream values are collected.
 */
package app.changelog

import kotlinx.coroutines.flow.onStart

class ChangeLogFlowFactory(private val manager: ChangeLogManager) :
    Function0<Any?> {
    override operator fun invoke(): Any {
        val flow = manager.changeChannel
        val transform = ChangeLogFlowLambda(manager, null)
        return flow.onStart(transform)
    }
}
