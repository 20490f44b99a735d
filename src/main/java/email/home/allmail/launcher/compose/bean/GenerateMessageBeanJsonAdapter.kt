/*
 * Reads and writes GenerateMessageBean as a JSON object with a single answer member. fromJson
 * tracks in mask0 whether answer was seen. If it was, the bean is built directly; otherwise a
 * reflective constructor that takes the mask is used, so the class's own default applies. That
 * constructor is looked up once and cached in constructorRef.
 */
package email.home.allmail.launcher.compose.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GenerateMessageBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateMessageBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "answer")

  /**
   * Volatile so that a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<GenerateMessageBean>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GenerateMessageBean").append(')') }

  override fun fromJson(reader: JsonReader): GenerateMessageBean {
    var answer: String? = null
    // All bits set means every property is still missing; bit 0 stands for answer.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected instead of falling back to the default.
          answer = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answer", "answer", reader)
          // Clearing bit 0 marks answer as supplied: -1 becomes 1.inv(), binary ...11110.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 1.inv() only when answer was read, so the cast below never sees null.
    if (mask0 == 1.inv()) {
      return GenerateMessageBean(
          answer = answer as String
      )
    } else {
      // Some properties are missing: let the synthetic constructor apply the defaults.
      val localConstructor: Constructor<GenerateMessageBean> = this.constructorRef ?:
          GenerateMessageBean::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask still has answer's bit set, so the constructor substitutes the default; for
      // example {} yields answer = "".
      return localConstructor.newInstance(
          answer,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GenerateMessageBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
