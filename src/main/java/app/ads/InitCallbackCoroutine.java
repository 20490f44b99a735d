/*
 * Finishes ad SDK initialization when run as a suspend lambda. It moves MediationUtils.initState
 * to 3, logs completion and, if a SignInHost is stored, registers a placeholder init callback,
 * initializes AdManager with that host's context and then touches AdManagerLoader when accounts
 * exist. A state already at 3 makes the body do nothing, so repeated runs do not repeat the setup.
 * The lambda captures nothing, so create and invoke only bind a new continuation.
 */
package app.ads;

import app.di2.AccountRepository;

import adloader.AdManagerLoader;

import app.notification.launch.AdManager;

import androidx.compose.ui.graphics.colorspace.SignInHost;

import app.analytics.PrilaRenHelper;
import kotlin.coroutines.Continuation;

import android.content.Context;

import email.home.allmail.launcher.utils.ad.AdsInitializer;

import initpkg.InitRegistry;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.adsdk.android.ads.manager.OxAdSdkManager$invokeInitCallbackIfShould$2", f = "OxAdSdkManager.kt", l = {}, m = "invokeSuspend")
public final class InitCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public InitCallbackCoroutine(Continuation<? super InitCallbackCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitCallbackCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return new InitCallbackCoroutine((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // 3 marks the initialization as completed
        if (MediationUtils.initState != 3) {
            // The state is set before the setup below, so the guard is already closed while that
            // setup runs, and stays closed if a later step throws.
            MediationUtils.initState = 3;
            PrilaRenHelper.logDebug("Ox Initialize completed");
            SignInHost helper = MediationUtils.colorSpace;
            // With no stored host the state still becomes 3, but no callback is registered and
            // AdManager is not initialized.
            if (helper != null) {
                Context context = (Context) helper.context;
                InitRegistry.getInstance().addCallback(new AdsInitializer.HolderPlaceholder());
                AdManager.getInstance().init(context);
                // The getInstance result is discarded, and an empty account list skips the call
                // entirely.
                if (!AccountRepository.getInstance().getAccounts().isEmpty()) {
                    AdManagerLoader.getInstance();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
