/*
 * Maps ApiResponse<T> to and from JSON, handing the data member to the adapter Moshi supplies for
 * the single type argument. fromJson records in mask0 which of ret, msg and data appeared. When
 * all three did, it calls the primary constructor. Otherwise it uses a cached reflective
 * constructor that fills in defaults for the missing members. toJson always writes all three
 * members in a fixed order.
 */
package email.home.allmail.launcher.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResponse<T>>() {
  init {
    // types holds the arguments of the requested parameterized ApiResponse, and exactly one, for
    // T, is required.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
          types.size
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("ret", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "ret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  /**
   * Resolved from types[0], so each adapter instance serves exactly one payload type.
   */
  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ApiResponse<T>>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiResponse<T> {
    // This starting value matters little when ret is absent, because the mask makes the
    // constructor apply its default.
    var ret: Int? = 0
    var msg: String? = null
    var data: T? = null
    // Bit 0 is ret, bit 1 is msg and bit 2 is data; a set bit means that member was not yet seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // ret must be a non-null number, while msg and data accept an explicit null that still
          // clears their bits.
          ret = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("ret", "ret", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          msg = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          data = dataAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 7.inv() means the three low bits are clear, so all members were present. For example,
    // {"ret":1,"data":{}} gives mask0 = 5.inv(), so the reflective path runs and msg gets its
    // default.
    if (mask0 == 7.inv()) {
      return ApiResponse<T>(
        ret = ret as Int,
        msg = msg,
        data = data
      )
    } else {
      // Some properties are missing: let the synthetic constructor apply the defaults.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ApiResponse<T>> =
          this.constructorRef ?:
      (ApiResponse::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
          String::class.java, Object::class.java, kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiResponse<T>>).also {
        this.constructorRef = it
      }
      // A missing ret arrives as the preset 0 and a missing msg or data as null, while the set
      // mask bits decide which ones get their defaults.
      return localConstructor.newInstance(
        ret,
        msg,
        data,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ret")
    intAdapter.toJson(writer, value.ret)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
