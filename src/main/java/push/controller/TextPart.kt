package push.controller

import kotlinx.coroutines.CoroutineScope

/** Once connected again, the push connections are brought back. */
class TextPart(private val controller: PushController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.reloadAccounts()
    }
}
