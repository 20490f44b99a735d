package app.auth.login

import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import net.openid.appauth.Q9q9qq9_2
import net.openid.appauth.q9

class TokenCallback(
    private val tokenHolder: Ref.ObjectRef<String>,
    private val exceptionHolder: Ref.ObjectRef<q9>,
    private val latch: CountDownLatch,
) : Q9q9qq9_2.qQqq99qq_2 {

    /**
     * Both fields are written before the count-down, so a thread awaiting the latch sees the token
     * and the exception.
     */
    override fun qQqq99qq(token: String?, exception: q9?) {
        tokenHolder.element = token
        exceptionHolder.element = exception
        latch.countDown()
    }
}
