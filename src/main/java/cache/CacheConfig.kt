package cache

import java.io.File

/** Where temporary files (message bodies being decoded, attachments) go. */
object CacheConfig {
    lateinit var cacheDir: File
}
