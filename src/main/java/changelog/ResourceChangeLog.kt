package changelog

import android.content.res.Resources
import de.cketti.changelog.ChangeLogProvider
import de.cketti.changelog.ReleaseItem
import de.cketti.changelog.XmlParser

/** Releases read from a change log XML resource (ckChangeLog's format). */
class ResourceChangeLog(private val resources: Resources, private val resourceId: Int) : ChangeLogProvider {

    override fun getChangeLog(): List<ReleaseItem> = resources.getXml(resourceId).use { XmlParser.parse(it) }

    override fun getChangeLogSince(version: Int): List<ReleaseItem> =
        resources.getXml(resourceId).use { XmlParser.parse(it, version) }
}
