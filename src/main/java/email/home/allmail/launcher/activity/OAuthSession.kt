/*
 * Groups a MailPresenterFactory and an OAuthHelper as two fields exposed directly to Java callers.
 */
package email.home.allmail.launcher.activity

import app.dorlelor.cache.MailPresenterFactory
import helper.OAuthHelper

class OAuthSession(
    @JvmField val repository: MailPresenterFactory,
    @JvmField val helper: OAuthHelper,
)
