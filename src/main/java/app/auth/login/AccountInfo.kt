/*
 * Adapts an Account2 to ClientInfo by forwarding the secure, user and anonymity queries straight
 * to the wrapped account.
 */
package app.auth.login

import app.di2.Account2
import ftp.client.ClientInfo

/**
 * Account Info wrapper.
 */
class AccountInfo(val account: Account2) : ClientInfo {
  override fun secure(): Boolean {
    return account.isSecure
  }

  override fun user(): String? {
    return account.username
  }

  override fun isAnonymous(): Boolean {
    return account.isAnonymous()
  }
}
