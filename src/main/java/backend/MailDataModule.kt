package backend

import account.backend.BackendFactory
import account.backend.BackendRegistry
import app.auth.login.AccountInfo
import app.di2.Account2
import app.dorlelor.cache.MessageStoreFactory
import app.outgoing.ErrorHandler
import backendimpl.MailBackend
import challenge.ChallengeSource
import ftp.client.TransportConfig
import net.jalvovia.ContentTypeException
import org.koin.dsl.module

/**
 * The mail store's bindings: the backend registry (IMAP accounts get the IMAP + SMTP backend) and
 * the mail controller, which is also the sync facade sign-in runs through.
 */
val mailDataModule = module {
    single {
        val stores = get<MessageStoreFactory>()
        // Builds what MailBackendFactory builds, less the push parts (wake locks, idle refresh) it
        // still waits for.
        val imap = object : BackendFactory {
            override fun createBackend(account: Account2): BackendModule {
                val token = AccessToken(account)
                return MailBackend(
                    account.email, stores.getLocalStore(account),
                    TransportConfig(account.incomingServerSettings, AccountInfo(account), null, token),
                    ErrorHandler(account.outgoingServerSettings, null, token)
                )
            }
        }
        BackendRegistry(mapOf("imap" to imap))
    }
    single { sharedpkg.PreferenceStore(get(), get(), get()) }
    single { ads.AdFormat(get(), get(), get()) }
    single<shared.PreferenceStore> { get<sharedpkg.PreferenceStore>() }
    single { app.dorlelor.cache.FolderRepository(get(), storage.AccountDatabase(get())) }
}

/** The XOAUTH2 token of an account: the access token stored by sign-in. */
private class AccessToken(private val account: Account2) : ChallengeSource {
    override fun fetch(): String = account.accessToken ?: throw ContentTypeException("Login required")

    override fun cancel() {
    }
}
