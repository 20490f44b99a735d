/*
 * Turns a Qualifier into a JSON string and back. toJson omits any field that is null, since put
 * removes the key. fromJson returns null when "type" is absent, reads host, user, password and
 * path as null when missing, and needs port, scheme and authType present.
 */
package app.di2

import net.jalvovia.Qualifier
import org.json.JSONObject

/**
 * Reads and writes server settings as a JSON object, one key per field.
 */
class ServerSettingsJsonAdapter {
    fun toJson(settings: Qualifier): String {
        return JSONObject()
            .put("type", settings.type)
            .put("host", settings.host)
            .put("port", settings.port)
            .put("scheme", settings.scheme)
            .put("authType", settings.authType)
            .put("user", settings.user)
            .put("password", settings.password)
            .put("path", settings.path)
            .put("timeout", settings.timeout)
            .put("flags", settings.flags)
            .toString()
    }

    fun fromJson(json: String): Qualifier? {
        val o = JSONObject(json)
        if (!o.has("type")) return null
        // A missing port, scheme or authType throws JSONException; timeout and flags fall back to
        // 60000 and 0.
        return Qualifier(
            o.getString("type"),
            o.optString("host").takeIf { o.has("host") },
            o.getInt("port"),
            o.getString("scheme"),
            o.getString("authType"),
            o.optString("user").takeIf { o.has("user") },
            o.optString("password").takeIf { o.has("password") },
            o.optString("path").takeIf { o.has("path") },
            o.optInt("timeout", 60000),
            o.optInt("flags", 0)
        )
    }
}
