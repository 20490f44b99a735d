package app.changelog

import qq99Qq.q9q_2

class ChangeLogFlowFactory(private val manager: ChangeLogManager) :
    Function0<Any?> {
    override operator fun invoke(): Any {
        val flow = manager.changeChannel
        val transform = ChangeLogFlowLambda(manager, null)
        // Each call builds a new flow over the same shared changeChannel.
        return q9q_2(flow, transform)
    }
}
