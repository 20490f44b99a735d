/*
 * A Kotlin coroutine body that builds a ConsentDialogListener from the captured manager, adapter
 * and activity, then hands it to the User Messaging Platform to load and show a consent form. The
 * constructor stores the three captures. create makes a fresh copy bound to a new completion.
 * invoke calls create and then invokeSuspend. invokeSuspend does all the work in one step, without
 * suspending, and returns Unit.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.adsdk.android.ads.gdpr.GoogleConsentManager$showConsentDialog$willShow$2",
   f = "GoogleConsentManager.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ConsentDialogWillShowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Activity activity;
   public final CallbackAdapter adapter;
   public final GoogleConsentManager manager;


   public ConsentDialogWillShowContinuation(Activity activity, GoogleConsentManager manager, CallbackAdapter adapter, Continuation<? super ConsentDialogWillShowContinuation> completion) {
      // Arity 2 matches Function2, which the coroutine machinery calls with a scope and a
      // completion.
      super(2, (Continuation) completion);
      this.activity = activity;
      this.manager = manager;
      this.adapter = adapter;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Activity activity = this.activity;
      GoogleConsentManager manager = this.manager;
      CallbackAdapter adapter = this.adapter;
      return (Continuation<Unit>) (Continuation) (new ConsentDialogWillShowContinuation(activity, manager, adapter, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is cast to CoroutineScope, but create does not use its value, so every call
      // builds the same captured state.
      return ((ConsentDialogWillShowContinuation) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the result passed in carries a failure, before any UMP call is made.
      ResultKt.throwOnFailure(result);
      ConsentDialogListener listener = new ConsentDialogListener(this.manager, this.adapter, this.activity);
      // UMP loads the form and shows it when consent is required; when it is not required or already
      // obtained, no form is shown and the listener is told at once.
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, listener);

      return Unit.INSTANCE;
   }
}
