/*
 * Checks that OAuthTokenProvider refreshes an expired Google token. A local HttpServer acts as the
 * token endpoint, records each request body and always answers with fresh-token. The test stores a
 * credential that expired 60 s ago under the account's email. fetch() must then return the new
 * token after a single refresh_token request, and the flow's stored credential must hold it as
 * well.
 */
package app.auth.login

import app.di2.Account2
import app.di2.AccountRepository
import app.oauth2.OAuthProvider
import app.oauth2.Oauth2Provider
import com.google.api.client.auth.oauth2.TokenResponse
import com.sun.net.httpserver.HttpServer
import inject.ContextHolder
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The XOAUTH2 token of a Gmail account: an expired access token is refreshed at the token endpoint. */
@RunWith(RobolectricTestRunner::class)
class OAuthTokenProviderTest {
    private val requests = ArrayList<String>()
    /**
     * Port 0 picks a free port, which the test reads back to build the endpoint property; the
     * server starts here and stops in tearDown.
     */
    private val tokenServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/token") { exchange ->
            requests += exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = """{"access_token":"fresh-token","token_type":"Bearer","expires_in":3600}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() = tokenServer.stop(0)

    @Test
    fun expiredGmailTokenIsRefreshed() {
        ContextHolder.application = RuntimeEnvironment.getApplication()
        // Points Google's token endpoint at the local server before the flow is fetched on the
        // next line.
        System.setProperty("oauth.google.token_endpoint", "http://127.0.0.1:${tokenServer.address.port}/token")
        val flow = OAuthProvider.getInstance(Oauth2Provider.GOOGLE).flow
        flow.createAndStoreCredential(
            TokenResponse().setAccessToken("old-token").setRefreshToken("refresh-1").setExpiresInSeconds(-60L),
            "user@gmail.com",
        )
        val account = Account2("gmail-account", 1).apply { email = "user@gmail.com" }

        val provider = OAuthTokenProvider(RuntimeEnvironment.getApplication(), AccountRepository.getInstance(), account)

        assertEquals("fresh-token", provider.fetch())
        // single() fails unless exactly one request reached the endpoint.
        assertTrue(requests.single().contains("grant_type=refresh_token"))
        assertEquals("fresh-token", flow.loadCredential("user@gmail.com").accessToken)
    }
}
