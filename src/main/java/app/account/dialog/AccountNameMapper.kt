/*
 * Function object that turns an Account into its name string.
 */
package app.account.dialog

import android.accounts.Account

/** 取出 Account.name */
object AccountNameMapper : (Account) -> String {
    override fun invoke(account: Account): String = account.name
}
