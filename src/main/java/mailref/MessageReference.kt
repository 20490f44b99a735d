package mailref

import android.util.Base64
import email.home.allmail.launcher.mail.Flag

/**
 * Points at one message: its account, folder and server uid, and optionally a flag to set on it
 * (a draft being answered or forwarded). Travels between screens and notifications as the identity
 * string "#:account:folderId:uid[:FLAG]", account and uid Base64-encoded.
 */
data class MessageReference(
    val accountUuid: String,
    val folderId: Long,
    val uid: String,
    val flag: Flag? = null
) {
    fun toIdentityString(): String = buildString {
        append(IDENTITY_VERSION_2).append(SEPARATOR)
        append(encode(accountUuid)).append(SEPARATOR)
        append(folderId).append(SEPARATOR)
        append(encode(uid))
        if (flag != null) append(SEPARATOR).append(flag.name)
    }

    fun equals(accountUuid: String, folderId: Long, uid: String): Boolean =
        this.accountUuid == accountUuid && this.folderId == folderId && this.uid == uid

    fun withModifiedUid(newUid: String) = copy(uid = newUid)

    fun withModifiedFlag(newFlag: Flag?) = copy(flag = newFlag)

    companion object {
        private const val IDENTITY_VERSION_2 = "#"
        private const val SEPARATOR = ":"

        /** The reference an identity string names, or null for null, another format or a broken string. */
        @JvmStatic
        fun parse(identity: String?): MessageReference? {
            if (identity == null || !identity.startsWith(IDENTITY_VERSION_2 + SEPARATOR)) return null
            val tokens = identity.substring(2).split(SEPARATOR)
            if (tokens.size != 3 && tokens.size != 4) return null
            return try {
                val flag = if (tokens.size == 4) Flag.valueOf(tokens[3]) else null
                MessageReference(decode(tokens[0]), tokens[1].toLong(), decode(tokens[2]), flag)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        private fun encode(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

        private fun decode(s: String) = String(Base64.decode(s, Base64.NO_WRAP))
    }
}
