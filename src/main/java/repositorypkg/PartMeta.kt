package repositorypkg

import app.settings.SyncMode

/** App-wide mail settings read by the settings code. */
object PartMeta {
    /** When mail is synced in the background. */
    @JvmField
    var syncMode: SyncMode = SyncMode.ALWAYS

    /** Whether deleting or marking as spam from the message list asks first. */
    @JvmField
    var confirmDelete = false
    @JvmField
    var confirmSpam = false
}
