package callback

/** What a clickable span runs when tapped. */
typealias ClickCallback = () -> Unit
