/*
 * Builds one MailPresenter per call: the given LinkArgs are wrapped in a new LinkState inside a
 * new PresenterScope, while the PresenterRef and LinkRegistry passed in are reused.
 */
package app.dorlelor.cache

import app.di2.AppConfigReader
import linkify.LinkArgs
import linkify.LinkState
import mail.preview.PresenterRef
import presenters.PresenterScope
import repositorypkg.LinkRegistry

/** Factory for message presenter */
class MailPresenterFactory(val presenterRef: PresenterRef, val scopeRegistry: AppConfigReader, val presenterComponent: LinkRegistry) {
    fun createPresenter(args: LinkArgs): MailPresenter {
        val scope = PresenterScope(LinkState(args))
        return MailPresenter(presenterRef, scope, presenterComponent)
    }
}
