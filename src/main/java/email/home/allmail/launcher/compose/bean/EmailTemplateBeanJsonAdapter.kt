/*
 * Converts EmailTemplateBean to and from a JSON object through Moshi. fromJson walks the object's
 * members once and matches each name against a prebuilt options table. It keeps each string in a
 * local variable and builds the bean only after the object closes, so member order does not
 * matter. toJson always writes the three members in a fixed order.
 */
package email.home.allmail.launcher.compose.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 邮件模板
 */
class EmailTemplateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<EmailTemplateBean>() {
  /**
   * The index order here must match the when branches in fromJson: title 0, purpose 1, email 2;
   * selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "purpose", "email")

  /**
   * One String adapter is reused for all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EmailTemplateBean").append(')') }

  override fun fromJson(reader: JsonReader): EmailTemplateBean {
    var title: String? = null
    var purpose: String? = null
    var email: String? = null
    reader.beginObject()
    // A repeated key simply overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a present field fails at once rather than being treated as
        // absent.
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        1 -> purpose = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("purpose", "purpose", reader)
        2 -> email = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("email", "email", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null and raises missingProperty; for example
    // {"title":"a","purpose":"b"} fails on email.
    return EmailTemplateBean(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EmailTemplateBean?) {
    // Null beans are rejected, so callers that need null must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("purpose")
    stringAdapter.toJson(writer, value.purpose)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
