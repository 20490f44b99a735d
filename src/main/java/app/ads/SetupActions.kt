package app.ads

/** Actions of the account setup screens. */
interface SetupActions {
    /** Told when a setup field changed, so the screen checks its fields again. */
    fun interface Listener {
        fun onSetupAction()
    }
}
