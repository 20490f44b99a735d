package ads

import app.ads.MediationUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started when remote config switches the mediation after the SDK has started: initialises the now current one. */
class MediationInitTask(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MediationUtils.initMediation(MediationUtils.currentMediation)
}
