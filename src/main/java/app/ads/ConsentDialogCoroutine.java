/*
 * Runs a two-argument suspend lambda that opens the UMP privacy options form for the captured
 * activity, with a ConsentDialogListener built from the same captured manager, adapter and
 * activity as the receiver. create copies the three captured values into a fresh instance tied to
 * a new continuation, and invoke resumes that fresh instance with Unit, so each call starts from a
 * new object. The body never suspends: it runs once and returns Unit.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.adsdk.android.ads.gdpr.GoogleConsentManager$showConsentDialog$willShow$1", f = "GoogleConsentManager.kt", l = {}, m = "invokeSuspend")
public final class ConsentDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured values: create passes them unchanged to each new instance, and invokeSuspend reads
    // them to build the listener.
    public final Activity $activity;
    public final GoogleConsentManager this$0;
    public final CallbackAdapter $callbackAdapter;

    public ConsentDialogCoroutine(Activity activity, GoogleConsentManager googleConsentManager, CallbackAdapter callbackAdapter, Continuation<? super ConsentDialogCoroutine> continuation) {
        // Arity 2 matches the Function2 contract that invoke implements.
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
        // If the resume value is a Result failure this rethrows it, so the form is not requested
        // after a failed resume.
        ResultKt.throwOnFailure(obj);
        Activity activity = this.$activity;
        ConsentDialogListener listener = new ConsentDialogListener(this.this$0, this.$callbackAdapter, activity);
        // UMP shows the privacy options form; every outcome reaches the listener.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
        return Unit.INSTANCE;
    }
}
