package app.ads;

import consentstatus.AdFormat;

import app.context.Continuation;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.internal.MissingFormTask;

import consentapi.FormRequestParams;
import consentapi.LoadedConsentForm;

import consentcallback.RetryFailureListener;

import consentsdk.ConsentComponent;
import consentsdk.ConsentFormLoader;
import consentsdk.ConsentInfoMissingTask;
import consentsdk.ConsentInfoState;
import consentsdk.ConsentRequestTask;
import consentsdk.ConsentRequester;
import consentsdk.FormLoaderTask;
import consentsdk.FormUnavailableTask;
import consentsdk.MainThread;
import consentsdk.PrivacyOptionsStatusTask;
import consentsdk.RetrySuccessListener;

import coroutinepkg.DebugMetadata;
import coroutinepkg.SuspendLambda;

import app.util.functions.Function2;

import stdlib.ResultKt;
import stdlib.Unit;

/**
 * Coroutine body that shows the consent form. Every outcome reaches the listener, either through a
 * task posted to the main handler or through the form itself.
 */
@DebugMetadata(c = "com.adsdk.android.ads.gdpr.GoogleConsentManager$showConsentDialog$willShow$1", f = "GoogleConsentManager.kt", l = {}, m = "invokeSuspend")
public final class ConsentDialogCoroutine extends SuspendLambda implements Function2 {
    public final Activity $activity;
    public final GoogleConsentManager this$0;
    public final CallbackAdapter $callbackAdapter;

    public ConsentDialogCoroutine(Activity activity, GoogleConsentManager googleConsentManager, CallbackAdapter callbackAdapter, Continuation<? super ConsentDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$activity = activity;
        this.this$0 = googleConsentManager;
        this.$callbackAdapter = callbackAdapter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConsentDialogCoroutine(this.$activity, this.this$0, this.$callbackAdapter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ConsentDialogCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed incoming result before any work is done.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.$activity;
        ConsentDialogListener listener = new ConsentDialogListener(this.this$0, this.$callbackAdapter, activity);
        ConsentFormLoader formLoader = ConsentComponent.from(activity).formLoader();
        // The steps below expect to run on the main thread.
        MainThread.checkMainThread();
        ConsentInfoState consentInfo = ConsentComponent.from(activity).consentInfo();
        // With no consent info the listener is told at once and nothing else runs.
        if (consentInfo == null) {
            MainThread.handler.post(new ConsentInfoMissingTask(listener, 0));
        } else if (!consentInfo.canShowForm() && consentInfo.getStatus() != 2) {
            MainThread.handler.post(new FormUnavailableTask(listener, 0));
            // A retry needs an earlier consent info update and no retry already running. The flag
            // is set before execute, so a second pass meanwhile only logs a warning.
            if (consentInfo.consentInfoUpdateHasBeenCalled() && !consentInfo.retryRequestIsInProgress()) {
                consentInfo.setRetryRequestInProgress(true);
                FormRequestParams requestParameters = consentInfo.requestParameters;
                RetrySuccessListener successListener = new RetrySuccessListener(consentInfo);
                RetryFailureListener failureListener = new RetryFailureListener(consentInfo);
                ConsentRequester requester = consentInfo.requester;
                ConsentRequestTask requestTask = new ConsentRequestTask(requester, activity, requestParameters, successListener,
                        failureListener);
                requester.executor.execute(requestTask);
            } else {
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.consentInfoUpdateHasBeenCalled()
                        + ", retryRequestIsInProgress=" + consentInfo.retryRequestIsInProgress());
            }
        } else {
            boolean statusLoaded;
            // statusLoaded is read under the consent info lock.
            synchronized (consentInfo.lock) {
                statusLoaded = consentInfo.statusLoaded;
            }
            // Without a stored status the requirement status counts as 1
            if ((!statusLoaded ? 1
                    : AdFormat.parseStatus(consentInfo.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN")))
                    == 2) {
                // A requirement status of 2 sends the privacy options task instead of showing the
                // form.
                MainThread.handler.post(new PrivacyOptionsStatusTask(listener));
            } else {
                // The loaded form may be missing. In that case the listener gets MissingFormTask.
                LoadedConsentForm consentForm = (LoadedConsentForm) formLoader.formReference.get();
                if (consentForm == null) {
                    MainThread.handler.post(new MissingFormTask(listener, 1));
                } else {
                    consentForm.show(activity, listener);
                    // A FormLoaderTask is queued on the loader's executor only after a form was
                    // shown.
                    FormLoaderTask loaderTask = new FormLoaderTask(formLoader, 0);
                    formLoader.executor.execute(loaderTask);
                }
            }
        }
        // Always returns Unit. Results go only through the listener.
        return Unit.INSTANCE;
    }
}
