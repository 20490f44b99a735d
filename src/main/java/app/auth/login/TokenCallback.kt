/*
 * Adapts AppAuth's AuthStateAction for a blocking caller. execute records the token and the
 * exception, either of which may be null, then counts down the latch so the waiting thread sees
 * both; idToken is discarded.
 */
package app.auth.login

import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException

class TokenCallback(
    private val tokenHolder: Ref.ObjectRef<String?>,
    private val exceptionHolder: Ref.ObjectRef<AuthorizationException?>,
    private val latch: CountDownLatch,
) : AuthState.AuthStateAction {

    override fun execute(token: String?, idToken: String?, exception: AuthorizationException?) {
        tokenHolder.element = token
        exceptionHolder.element = exception
        latch.countDown()
    }
}
