/*
 * Holds helpers for grouping numeric IDs, checking the syntax of a header name and value, and
 * unwrapping failed states, all in the companion object. The supplier method reads
 * FlagRegistry.flags and then returns the result of a measurement call. groupIds sorts the IDs
 * once and walks them in a single pass, sending each one either into an open run or into the set
 * of single IDs. validateHeader checks the name first and only scans the value once the name
 * passes, using a HeaderScanner whose position and line length drive both the checks and the error
 * offsets.
 */
package app.analytics

import app.facade.LazyFacade
import app.header.HeaderScanner
import app.header.HeaderSyntaxException
import app.analytics.SegmentTypes
import app.state.FailedState
import com.google.android.gms.internal.measurement.qqQqQQqqq9q9_2
import com.google.gson.internal.q9QQ_2
import com.google.gson.internal.qqq999_2
import ftp.client.ByteRange
import ftp.client.IdFilter

class HeaderValidator : ValueSupplier, q9QQ_2 {

    /**
     * Builds and returns a new qqq999_2 on every call, so no instance is shared between callers.
     */
    override fun QQ99qQ9Q9Qqq(): Any {
        return qqq999_2<Any, Any>()
    }

    override fun get(): Any? {
        // Reading the flag list makes sure its class is initialized first.
        val flags: List<*> = FlagRegistry.flags
        return qqQqQQqqq9q9_2.qq99.zza().zzd()
    }

    companion object {
        var cachedList: ArrayList<Any?>? = null
        val instance: HeaderValidator = HeaderValidator()
        val conditionFalse: SegmentTypes = SegmentTypes("CONDITION_FALSE", 0)

        // Splits the IDs into runs of consecutive values and the IDs that stand alone.
        fun groupIds(ids: Set<Long>): IdFilter {
            // An empty set fails here with IllegalArgumentException.
            require(ids.isNotEmpty()) { "groupIds() must be called with non-empty set of IDs" }
            // A set with one ID gives no ranges, and that ID is returned as a single.
            if (ids.size < 2) {
                return IdFilter(emptyList(), ids)
            }

            val sortedIds = ids.toSortedSet()
            var previous = sortedIds.first()
            val singleIds = mutableSetOf(previous)
            val ranges = mutableListOf<ByteRange>()
            // -1 means no run is open, and rangeEnd only matters while rangeStart is set.
            var rangeStart = -1L
            var rangeEnd = -1L

            for (id in sortedIds.asSequence().drop(1)) {
                // Example: for {1,2,3,5,7,8} the runs (1,3) and (7,8) are closed when the next ID
                // breaks them or after the loop, and 5 remains the only single.
                if (previous + 1L != id) {
                    if (rangeStart != -1L) {
                        ranges.add(ByteRange(rangeStart, rangeEnd))
                        rangeStart = -1L
                    }
                    singleIds.add(id)
                } else if (rangeStart == -1L) {
                    // The previous ID was stored as a single, so it moves out of the singles and
                    // becomes the start of the new run.
                    singleIds.remove(previous)
                    rangeStart = previous
                    rangeEnd = id
                } else {
                    rangeEnd = id
                }
                previous = id
            }

            // A run still open when the IDs run out would be lost without this step.
            if (rangeStart != -1L) {
                ranges.add(ByteRange(rangeStart, rangeEnd))
            }
            return IdFilter(ranges, singleIds)
        }

        fun validateHeader(name: String, value: String) {
            var valid = true

            for (ch in name) {
                // Every name character must be VCHAR and must not be ':'. An empty name passes,
                // because the loop body never runs.
                if (!(HeaderChars.isVChar(ch) && ch != ':')) {
                    valid = false
                    break
                }
            }

            if (!valid) {
                throw HeaderSyntaxException("Header name contains characters not allowed: $name", -1)
            } else {
                // The value starts after the name and ": ".
                val headerScanner = HeaderScanner(value, name.length + 2)

                while (!headerScanner.isAtEnd()) {
                    val value_ = headerScanner.peek()
                    if (value_ == '\r') {
                        headerScanner.expect("CR", 13.toChar())
                        headerScanner.expect("LF", 10.toChar())
                        // This checks the length of the line that the CRLF has just ended, before
                        // the counter is reset for the next line.
                        if (headerScanner.lineLength > 1000) {
                            throw HeaderSyntaxException("Line exceeds 998 characters", headerScanner.position - 1)
                        }

                        headerScanner.lineLength = 0
                        // A CRLF must be followed by a folded line: at least one WSP, any further
                        // WSP, and then a VCHAR. A value that ends right after CRLF fails here.
                        if (headerScanner.isAtEnd() || !HeaderChars.isWsp(headerScanner.peek())) {
                            throw HeaderSyntaxException("Expected WSP", headerScanner.position)
                        }

                        headerScanner.advance()

                        while (!headerScanner.isAtEnd() && HeaderChars.isWsp(headerScanner.peek())) {
                            headerScanner.advance()
                        }

                        if (headerScanner.isAtEnd() || !HeaderChars.isVChar(headerScanner.peek())) {
                            throw HeaderSyntaxException("Expected VCHAR", headerScanner.position)
                        }

                        headerScanner.advance()
                    } else {
                        // This is only the first character of a run. When the inner loop stops on
                        // a disallowed character, the outer loop peeks at it again and throws at
                        // this point.
                        if (!HeaderChars.isVChar(value_) && !HeaderChars.isWsp(value_)) {
                            throw HeaderSyntaxException("Unexpected character ($value_)", headerScanner.position)
                        }

                        while (!headerScanner.isAtEnd()) {
                            val value__ = headerScanner.peek()
                            if (!HeaderChars.isVChar(value__) && !HeaderChars.isWsp(value__)) {
                                break
                            }

                            headerScanner.advance()
                        }
                    }
                }

                // The last line has no CRLF after it, so its length is checked here after the
                // scan.
                if (headerScanner.lineLength > 998) {
                    throw HeaderSyntaxException("Line exceeds 998 characters", headerScanner.position)
                }
            }
        }

        fun unwrapValue(o: Any?): Any? {
            return if (o is FailedState) {
                LazyFacade.wrapFailure(o.cause)
            } else {
                o
            }
        }
    }
}
