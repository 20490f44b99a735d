/*
 * Converts ServerSettings to and from JSON through one adapter owned by each instance.
 */
package app.di2

import net.jalvovia.Qualifier as ServerSettings

class ServerSettingsJson {
    val adapter: ServerSettingsJsonAdapter = ServerSettingsJsonAdapter()

    fun toJson(serverSettings: ServerSettings): String {
        return adapter.toJson(serverSettings)
    }

    fun fromJson(json: String): ServerSettings {
        // A null adapter result throws NullPointerException here, so callers never receive null.
        return adapter.fromJson(json)!!
    }
}
