/*
 * Function object usable as a filter predicate; the suffix match is case-sensitive.
 */
package app.account.dialog

import android.accounts.Account

/** 只保留以 @gmail.com 结尾的账户 */
object GmailAccountFilter : (Account) -> Boolean {
    override fun invoke(account: Account): Boolean =
        account.name.endsWith("@gmail.com")
}
