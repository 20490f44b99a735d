/*
 * Contract that turns an Account2 into its AccountOperations.
 */
package app.notification2

import app.account.ops.AccountOperations
import app.di2.Account2

interface AccountScopeFactory {

    fun create(account: Account2): AccountOperations
}
