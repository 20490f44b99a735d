package contextpkg

import android.content.Context

/** The ContextService holding the Context it was made with. */
class ContextHolder(val context: Context) : ContextService
