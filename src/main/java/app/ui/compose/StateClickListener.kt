package app.ui.compose

import android.view.View
import app.openpgp.TextFormat
import app.openpgp.Visibility

/** The quote views' clicks: show the removed quote, unfold the folded one, edit the HTML quote as text. */
class StateClickListener(val presenter: ComposeBodyPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        val views = presenter.views
        when (v) {
            views.unfoldButton, views.quoteCollapsed -> views.hasQuote = true
            views.htmlQuoteView -> presenter.contentFormat = TextFormat.TEXT
        }
        presenter.applyQuoteState(Visibility.SHOW)
    }
}
