package changelog

import android.content.res.Resources
import android.util.Xml
import de.cketti.changelog.ChangeLogProvider
import de.cketti.changelog.ReleaseItem
import de.cketti.changelog.XmlParser
import org.xmlpull.v1.XmlPullParser

/** Releases read from a change log XML resource in res/raw (ckChangeLog's format; raw files are plain XML, read as a stream). */
class ResourceChangeLog(private val resources: Resources, private val resourceId: Int) : ChangeLogProvider {

    override fun getChangeLog(): List<ReleaseItem> = parse { XmlParser.parse(it) }

    override fun getChangeLogSince(version: Int): List<ReleaseItem> = parse { XmlParser.parse(it, version) }

    private fun parse(read: (XmlPullParser) -> List<ReleaseItem>): List<ReleaseItem> =
        resources.openRawResource(resourceId).use { input -> read(Xml.newPullParser().apply { setInput(input, null) }) }
}
