/*
 * A closed set of snackbar states, each a singleton giving a numeric kind and a visibility flag.
 */
package app.settings.general

/**
 * Because the interface is sealed, a when over these four objects can be exhaustive without an
 * else branch.
 */
sealed interface SnackbarState {
    val kind: Int

    val isVisible: Boolean

    object Shown : SnackbarState {
        override val kind: Int
            get() = 1

        override val isVisible: Boolean
            get() = true
    }

    /**
     * Hidden has the same kind, 1, as Shown, so only isVisible tells them apart.
     */
    object Hidden : SnackbarState {
        override val kind: Int
            get() = 1

        override val isVisible: Boolean
            get() = false
    }

    object Loading : SnackbarState {
        override val kind: Int
            get() = 2

        override val isVisible: Boolean
            get() = true
    }

    object Error : SnackbarState {
        override val kind: Int
            get() = 3

        override val isVisible: Boolean
            get() = true
    }
}
