/*
 * Builds a MailBackend for an account from its email, its resolved folders, an incoming transport
 * and an outgoing error handler, with both sides using the shared socket factory. Incoming and
 * outgoing settings are checked separately. Each side gets its own MailUpdate only when its port
 * equals 4 and null otherwise, so one account can get zero, one or two MailUpdate instances. The
 * factory passes itself to AccountCallback, which ties each backend to the factory that made it.
 */
package app.auth.login

import account.backend.BackendFactory
import account.model.Account
import android.content.Context
import app.dorlelor.cache.Credentials
import app.outgoing.ErrorHandler
import app.settings.SettingsStore
import app.trust.TrustedSocketFactory
import backend.api.Backend
import backendimpl.MailBackend
import dispatch.SelectionListener
import ftp.client.ChannelOpener
import ftp.client.TransportConfig

class MailBackendFactory(
    private val settings: SettingsStore,
    private val dispatcher: SelectionListener,
    private val storage: ChannelOpener,
    private val credentials: Credentials,
    private val socketFactory: TrustedSocketFactory,
    private val appContext: Context
) : BackendFactory {

    override fun createBackend(account: Account): Backend {
        val email = account.email()
        val folders = credentials.resolve(account)
        // Example: with incoming port 4 and outgoing port 587, the transport gets a MailUpdate and
        // the error handler gets null.
        val updateHandler = if (account.incomingSettings().port == 4) {
            MailUpdate(appContext, settings, account)
        } else {
            null
        }
        val accountInfo = AccountInfo(account)
        val incomingSettings = account.incomingSettings()
        val transport = TransportConfig(incomingSettings, accountInfo, socketFactory, updateHandler)
        val callback = AccountCallback(this, account)
        val outgoingSettings = account.outgoingSettings()
        val errorUpdate = if (outgoingSettings.port == 4) {
            MailUpdate(appContext, settings, account)
        } else {
            null
        }
        val errorHandler = ErrorHandler(outgoingSettings, socketFactory, errorUpdate)
        return MailBackend(email, folders, transport, dispatcher, storage, callback, errorHandler)
    }
}
