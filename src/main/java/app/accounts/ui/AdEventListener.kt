package app.accounts.ui

/** The account list's click contract; the account dialog passes its SettingsClickHandler as [Callback]. */
object AdEventListener {
    interface Callback
}
