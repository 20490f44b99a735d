/*
 * Completes an OAuth login from a serialized auth state string. It turns loading off, takes the id
 * token from the state's last token response, and sends an empty token to onMissingIdToken. With
 * the first provider name it signs in with an IdTokenCredential and leaves the outcome to a
 * completion listener. With the second it reads email and name from the token payload and saves
 * the account directly. Any other provider does nothing further.
 */
package app.account.dialog

import android.util.Base64
import auth.IdTokenCredential
import com.applovin.exoplayer2.a.Q99QQQ_2
import com.google.gson.Gson
import app.analytics.KeysetOptions
import email.home.allmail.launcher.ui.onboarding.GmailTokenBean
import email.home.allmail.launcher.ui.onboarding.OutLookTokenBean
import app.eventlog.EventLogger

// Lambda: handle serialized OAuth state and perform auth
class OAuthStateHandler(private val owner: LoginFragment) : (String) -> Unit {
    override fun invoke(oAuthStateJsonSerializeString: String) {
        val stable = LoginFragment.isForeground
        owner.setLoading(false)
        val tokenResponse = (Gson().Qq9QQ9QqQQ9Q(GmailTokenBean::class.java, oAuthStateJsonSerializeString) as GmailTokenBean).mLastTokenResponse

        val token = tokenResponse?.idToken ?: ""
        // A missing token response and a null id token both arrive here as an empty string.
        if (token.isEmpty()) {
            owner.onMissingIdToken()
            return
        }

        val providerNames = KeysetOptions.providerNames
        if (providerNames[0] == owner.currentProvider) {
            val gCredential = IdTokenCredential(token, null)
            val auth = owner.mAuth
            auth.signInWithCredential(gCredential).addOnCompleteListener(
                Q99QQQ_2(4, owner, oAuthStateJsonSerializeString))
        } else if (providerNames[1] == owner.currentProvider) {
            try {
                // Index 1 is the JWT payload between header and signature; a token with no dot
                // throws and lands in the catch.
                val segments = token.split("\\.".toRegex()).toTypedArray()
                // JWT segments are base64url-encoded
                val bytes = Base64.decode(segments[1], Base64.URL_SAFE)
                val userInfo = String(bytes, Charsets.UTF_8)
                val outlookTokenBean = Gson().Qq9QQ9QqQQ9Q(OutLookTokenBean::class.java, userInfo) as OutLookTokenBean
                val str = outlookTokenBean.email ?: ""

                owner.saveAccount(str, outlookTokenBean.name, "", oAuthStateJsonSerializeString)
            } catch (e: Exception) {
                // 记录 Outlook 登录失败事件
                EventLogger.logBundleEvent(null, "outlook_fail")
                EventLogger.recordException("auth_outlook_exception", e)
                owner.showGenericError()
            }
        }
    }
}
