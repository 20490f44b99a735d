package creation

import app.di2.AccountRepository

/** Defaults for a new account: its chip colour and the delete policy of its incoming server type. */
class AccountCreator(private val accountRepository: AccountRepository) {

    /** The first palette colour no account uses yet, else the one used least. */
    fun pickColor(): Int {
        val used = accountRepository.getAccounts().map { it.chipColor }
        return COLORS.minByOrNull { color -> used.count { it == color } } ?: COLORS[0]
    }

    fun getDefaultDeletePolicy(type: String): Int = when (type) {
        "imap" -> DELETE_POLICY_ON_DELETE
        "pop3" -> DELETE_POLICY_NEVER
        else -> DELETE_POLICY_NEVER
    }

    companion object {
        const val DELETE_POLICY_NEVER = 0
        const val DELETE_POLICY_ON_DELETE = 2

        private val COLORS = intArrayOf(
            0xFF1976D2.toInt(), 0xFF388E3C.toInt(), 0xFFD32F2F.toInt(), 0xFFF57C00.toInt(),
            0xFF7B1FA2.toInt(), 0xFF0097A7.toInt(), 0xFF5D4037.toInt(), 0xFF455A64.toInt(),
        )
    }
}
