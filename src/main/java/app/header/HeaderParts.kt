package app.header

import model.HeaderError
import okio.Buffer

/** Reading stopped at [position] of the header text. */
class ScanException(message: String, val position: Int) : Exception(message)

/** A parameter value as written: a bare token or the text of a quoted string. */
internal class HeaderValue(val value: String, val isToken: Boolean)

internal class HeaderParams(
    val params: Map<String, HeaderValue>,
    val warnings: List<HeaderError>,
    val errorIndex: Int?
)

/** A parsed header value such as a Content-Type or Content-Disposition: its leading value and decoded parameters. */
class ParsedHeader(
    val errorIndex: Int?,
    val type: String,
    val errors: List<HeaderError>,
    val params: Map<String, String>
)

/** One section of a parameter (RFC 2231): the parameter [name], the [key] as written and the section [index]. */
internal open class ParsedParam(val name: String, val key: String, val index: Int?)

/** Percent-encoded bytes of a continued extended parameter. */
internal open class EncodedParam(name: String, key: String, index: Int?, val buffer: Buffer) : ParsedParam(name, key, index)

/** The first section of an extended parameter, naming the charset its bytes are decoded with. */
internal class ExtendedParam(name: String, key: String, index: Int?, val charset: String, buffer: Buffer) :
    EncodedParam(name, key, index, buffer)

/** A parameter value kept as written; [charset] is not used for plain text. */
internal fun formatValue(charset: String?, value: String): String = value
