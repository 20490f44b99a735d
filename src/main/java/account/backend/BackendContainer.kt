package account.backend

import backend.BackendModule
import net.jalvovia.Qualifier

/**
 * A backend + the config fingerprint used when it was created.
 * @property backend the backend instance
 * @property incomingServerSettings the settings for the incoming server
 * @property outgoingServerSettings the settings for the outgoing server
 */
data class BackendContainer(
    val backend: BackendModule,
    val incomingServerSettings: Qualifier,
    val outgoingServerSettings: Qualifier
)
