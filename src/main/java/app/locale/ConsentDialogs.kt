package app.locale

import app.ads.CallbackAdapter
import app.ads.ConsentDialogCoroutine
import app.ads.ConsentDialogWillShowContinuation
import app.ads.GoogleConsentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the UMP privacy-options form on the main thread; the outcome reaches [callback] through the dismiss listener. */
suspend fun BaseActivity.consentDialogCoroutine(manager: GoogleConsentManager, callback: CallbackAdapter?) {
    val activity = this
    withContext(Dispatchers.Main) { ConsentDialogCoroutine(activity, manager, callback, null).invokeSuspend(Unit) }
}

/** Loads and shows the UMP consent form when consent is required; otherwise the dismiss listener is told at once. */
suspend fun BaseActivity.consentDialogWillShowContinuation(manager: GoogleConsentManager, callback: CallbackAdapter?) {
    val activity = this
    withContext(Dispatchers.Main) { ConsentDialogWillShowContinuation(activity, manager, callback, null).invokeSuspend(Unit) }
}
