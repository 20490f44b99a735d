/*
 * Converts UserManager.TokenBean to and from a JSON object with the keys watch_status,
 * watch_expired and valid. fromJson matches each key to an index through options, reads it with
 * the shared int or long adapter and skips unknown keys. It builds the bean only when all three
 * values are present and non-null, and throws otherwise. toJson writes the three keys back in a
 * fixed order.
 */
package email.home.allmail.launcher.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserManager_TokenBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UserManager.TokenBean>() {

    /**
     * The index order here must match the when branches 0, 1 and 2 in fromJson, or values land in
     * the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("watch_status", "watch_expired", "valid")

    /**
     * One int adapter serves both watch_status and valid; the name passed here only labels it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "watchStatus")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet<Annotation>(), "watchExpired")

    /**
     * 43 is exactly the output length: "GeneratedJsonAdapter(" (21) plus "UserManager.TokenBean"
     * (21) plus ")" (1).
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("UserManager.TokenBean").append(')') }

    override fun fromJson(reader: JsonReader): UserManager.TokenBean? {
        reader.beginObject()
        var watchStatus: Int? = null
        var watchExpired: Long? = null
        var watchStatus2: Int? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> watchStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("watchStatus", "watch_status", reader)
                1 -> watchExpired = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("watchExpired", "watch_expired", reader)
                2 -> watchStatus2 = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valid", "valid", reader)
                -1 -> {
                    // Both calls are needed for a key not in options, such as "extra":true, so the
                    // reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so an object with only watch_status and valid fails here with
        // missingProperty for watchExpired.
        return UserManager.TokenBean(
            watchStatus ?: throw Util.missingProperty("watchStatus", "watch_status", reader),
            watchExpired ?: throw Util.missingProperty("watchExpired", "watch_expired", reader),
            watchStatus2 ?: throw Util.missingProperty("valid", "valid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserManager.TokenBean?) {
        // Nullable values must go through a nullSafe() wrapper instead of this method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("watch_status")
        intAdapter.toJson(writer, value.watchStatus)
        writer.name("watch_expired")
        longAdapter.toJson(writer, value.watchExpired)
        writer.name("valid")
        intAdapter.toJson(writer, value.valid)
        writer.endObject()
    }
}
