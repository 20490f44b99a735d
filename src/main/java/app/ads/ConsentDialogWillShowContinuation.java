package app.ads;

import android.app.Activity;

import com.google.ads.mediation.applovin.QQQq_2;

import consent.ui.ConsentFormCallback;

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
public final class ConsentDialogWillShowContinuation extends SuspendLambda implements Function2 {
   public final Activity activity;
   public final CallbackAdapter adapter;
   public final GoogleConsentManager manager;


   public ConsentDialogWillShowContinuation(Activity activity, GoogleConsentManager manager, CallbackAdapter adapter, Continuation<? super ConsentDialogWillShowContinuation> completion) {
      // Arity 2 matches invoke(scope, completion) from Function2.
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
      return ((ConsentDialogWillShowContinuation) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here before any consent work starts.
      ResultKt.throwOnFailure(result);
      ConsentDialogListener listener = new ConsentDialogListener(this.manager, this.adapter, this.activity);
      q9QqQQ9q9QQq.Q9Q9Q9qQ9Q_2 consentInfo = q9QqQQ9q9QQq.qQ99qqqqQ_2.qQqq99qq(this.activity).QQQq();
      boolean ready;
      // The readiness flag is read while holding that object's lock; the preference read below
      // happens after the lock is released.
      synchronized (consentInfo.QQ99qQ9Q9Qqq) {
         ready = consentInfo.q9;
      }

      int consentStatus;
      // Status stays 0 until the consent info is ready, and also when no "consent_status" key is
      // stored.
      if (!ready) {
         consentStatus = 0;
      } else {
         consentStatus = consentInfo.qQqq99qq.QQQq.getInt("consent_status", 0);
      }

      // consent is not required or already obtained, so no form is shown
      if (consentStatus == 1 || consentStatus == 3) {
         listener.onReady();
      } else {
         q9QqQQ9q9QQq.qQ9QQqqQ_2 forms = q9QqQQ9q9QQq.qQ99qqqqQ_2.qQqq99qq(this.activity).Qq9QQ9QqQQ9Q();
         q9QqQQ9q9QQq.QQQq99999_2.qQqq99qq();
         ConsentFormCallback formCallback = new ConsentFormCallback(this.activity, listener);
         QQQq_2 failureCallback = new QQQq_2(listener);
         q9QqQQ9q9QQq.QQQq99999_2.qQqq99qq();
         q9QqQQ9q9QQq.q999Q99Q999q_2 formData = (q9QqQQ9q9QQq.q999Q99Q999q_2) forms.Qq9QQ9QqQQ9Q.get();
         // With no form data, only the failure callback runs, with code 3, and no form is built.
         if (formData == null) {
            failureCallback.qQqq99qq(new q9QqQQ9q9QQq.Q9QqqqQqq99Q9_2(3, "No available form can be built.").qQqq99qq());
         } else {
            q9QqQQ9q9QQq.qQQqq9qqqqQQ9 formBuilder = (q9QqQQ9q9QQq.qQQqq9qqqqQQ9) forms.qQqq99qq.zzb_3();
            formBuilder.QQQq = formData;
            ((q9QqQQ9q9QQq.QQQQQ9q9Q_2) new q9QqQQ9q9QQq.qqqQQqQqq9qqQ_2((q9QqQQ9q9QQq.Q9q9qq9_2) formBuilder.qQqq99qq,
                  formData).qQqq99qq.zzb_3()).QQQq(formCallback, failureCallback);
         }
      }

      // The body has no suspension point, so it always completes with Unit.INSTANCE.
      return Unit.INSTANCE;
   }
}
