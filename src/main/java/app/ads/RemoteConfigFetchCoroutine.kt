/*
 * A suspend lambda written out as a state machine. invoke creates a fresh instance and runs
 * invokeSuspend, which on first entry switches to DispatcherHolder.dispatcher and runs
 * RemoteConfigFollowUpCoroutine there. If that suspends, the coroutine returns the suspended
 * marker and is later resumed with label set to 1. On completion it returns Empty.VALUE whatever
 * the follow-up produced.
 */
package app.ads

import app.core.Empty
import app.core.Results
import app.coroutines.ContextSwitcher
import app.coroutines.context.Continuation
import app.coroutines.dispatch.DispatcherHolder
import app.coroutines.impl.DebugInfo
import app.coroutines.impl.SuspendBlock
import app.coroutines.intrinsics.CoroutineState
import app.util.functions.Function2

/** Coroutine run after the remote config fetch has completed; hands the follow-up work to a dispatcher. */
@DebugInfo(
    c = "com.adsdk.android.ads.manager.OxAdSdkManager\$onRemoteConfigFetchCompleted\$1",
    f = "OxAdSdkManager.kt",
    l = [131],
    m = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class RemoteConfigFetchCoroutine(
    completion: Continuation<in RemoteConfigFetchCoroutine>?
) : SuspendBlock(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started and 1 means waiting for withContext; any other value throws on
     * resume.
     */
    var label: Int = 0

    /**
     * Each start gets a new instance, so label is never shared between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Empty> {
        return RemoteConfigFetchCoroutine(completion as Continuation<in RemoteConfigFetchCoroutine>) as Continuation<Empty>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return RemoteConfigFetchCoroutine(completion as Continuation<in RemoteConfigFetchCoroutine>?)
            .invokeSuspend(Empty.VALUE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, an error from the follow-up is rethrown here; otherwise control falls
            // through to return Empty.VALUE.
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            // label is set before withContext so that a later resume takes the state-1 branch
            // instead of switching again.
            label = 1
            val outcome = ContextSwitcher.withContext(
                DispatcherHolder.dispatcher,
                RemoteConfigFollowUpCoroutine(null),
                this
            )
            // This yields suspended only when withContext suspended; a direct result is replaced
            // by Empty.VALUE and discarded.
            if ((if (outcome !== suspended) Empty.VALUE else outcome) === suspended) {
                return suspended
            }
        }
        return Empty.VALUE
    }
}
