/*
 * Loader that wraps each request in a new LoginFragmentHost. It keeps no state, so reset does
 * nothing.
 */
package app.di

import app.dorlelor.cache.LoaderContext
import app.dorlelor.cache.MailboxLoader

class LoginFragmentLoader : MailboxLoader {
    override fun load(request: LoaderContext.Request): LoginFragmentHost {
        return LoginFragmentHost(request)
    }

    override fun reset() {}
}
