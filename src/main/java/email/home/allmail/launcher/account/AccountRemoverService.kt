/*
 * Removes one account's stored data in the background, given its UUID in the "accountUuid" intent
 * extra. The steps run in a fixed order: delete the message database, drop its cached store, clear
 * settings and sessions, remove and announce the account, stop push, delete server certificates,
 * re-initialize dependencies, then post a removal event. A failed database or certificate deletion
 * is logged and does not stop the later steps.
 */
package email.home.allmail.launcher.account

import accountevents.AccountRemovedEvent
import ads.AdFormat
import android.content.Intent
import androidx.core.app.JobIntentService
import app.bus.EventHub
import app.di2.AppDependencies
import app.logging.ErrorReporter.logger
import core.AppCore
import email.home.allmail.launcher.network.UserManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountRemoverService : JobIntentService(), KoinComponent {

  private val service: AdFormat by inject()

  override fun onHandleWork(intent: Intent) {
    // A missing extra throws IllegalArgumentException with this message, and nothing is removed.
    val accountUuid = requireNotNull(intent.getStringExtra("accountUuid")) {
      "No account UUID provided"
    }

    val account = service.accountStore.getAccount(accountUuid)
    // An unknown UUID, such as one already removed, only logs a warning.
    if (account == null) {
      logger.warn("Can't remove account with UUID %s because it doesn't exist.", accountUuid)
      return
    }

    account.run {
      val accountName = toString()
      logger.info("Removing account '%s'…", accountName)

      // make sure the database is deleted
      try {
        val messageDb = service.messageDbFactory.getLocalStore(this)
        messageDb.delete()
      } catch (e: Exception) {
        logger.logError(e, "Error removing message database for account '%s'", this)
      }

      // This runs even if the delete above failed, so the cached entry for this UUID is dropped
      // either way.
      service.messageDbFactory.stores.remove(uuid)

      // delete account settings and stored sessions
      service.prefs.apply {
        accountPrefs.delete(this@run, false)
        // Matching entries are removed through the iterator while holding the map's lock, not by
        // editing the map in the loop.
        synchronized(sessionCache.containers) {
          val iterator = sessionCache.containers.entries.iterator()
          while (iterator.hasNext()) {
            if (iterator.next().key == this@run.uuid) {
              iterator.remove()
            }
          }
        }
      }

      service.removeAccount(this)
      service.accountStore.notifyAccountRemoved(this)
      // the app's server stops pushing the account's mail
      UserManager.unregisterPush(email)

      // remove stored certificates of the incoming and outgoing servers
      try {
        val sessionHolder = service.sessionHolder
        val incoming = incomingServerSettings
        // A null host throws and is caught below. A null incoming host skips both deletions, while
        // a null outgoing host skips only the outgoing one.
        val incomingHost = incoming.host!!
        val keyStore = sessionHolder
        keyStore.deleteCertificate(incoming.port, incomingHost)
        val outgoing = outgoingServerSettings
        val outgoingHost = outgoing.host!!
        keyStore.deleteCertificate(outgoing.port, outgoingHost)
      } catch (e: Exception) {
        logger.logError(e, "Failed to remove certificates for account %s", this)
      }

      AppDependencies.initialize(AppCore.application)

      logger.info("Finished removing account '%s'.", accountName)

      // Posted last, after every cleanup step.
      EventHub.getDefault().post(AccountRemovedEvent())
    }
  }
}
