package mail.preview

import android.content.Context

/** The application context, as the mail module hands it to the preview parts (ContextServiceFactory). */
class ContextService(val context: Context)
