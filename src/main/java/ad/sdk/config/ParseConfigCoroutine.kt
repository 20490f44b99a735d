/*
 * Loads the bundled ad SDK config. It reads an asset, decodes it from Base64, decrypts it with
 * AES/CBC, hands the resulting JSON text to OxConfig and marks OxConfig as initialized. Any
 * exception is logged and reported as an analytics event, and it is rethrown only when
 * AdsSettings.rethrowErrors is set.
 */
package ad.sdk.config

import android.content.Context
import android.util.Base64
import app.analytics.AdsSettings
import app.analytics.AnalyticsHelper
import app.analytics.PrilaRenHelper
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import ad.sdk.config.AdSdkConfig as OxConfig

suspend fun parseConfig(context: Context) {
    // This is set before the try so that the failure path can still pass OxConfig.context to the
    // analytics call.
    OxConfig.context = context
    try {
        PrilaRenHelper.logDebug("Start parsing config")

        val am = OxConfig.context.assets
        val inputStream = am.open("ad_sdk_config")
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()

        // The bundled config is Base64 text of AES/CBC-encrypted data.
        val base64encoded = String(buffer, StandardCharsets.UTF_8)

        val encodedText: ByteArray = Base64.decode(base64encoded, Base64.DEFAULT)

        val bytesKey = Base64.decode("OWIzeGgxazdqOGY1dzJ6Ng==", Base64.DEFAULT)
        val key = SecretKeySpec(bytesKey, "AES")

        // The key and IV are fixed constants, so only an asset encrypted with that same pair
        // decrypts. A mismatch or bad padding makes doFinal throw into the catch.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val bytesIv = Base64.decode("Mm03ZDR6OG4xeDZmOXEzZA==", Base64.DEFAULT)
        val ivSpec = IvParameterSpec(bytesIv)
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        val decryptedBytes = cipher.doFinal(encodedText)

        val jsonConfig = decryptedBytes.toString(Charsets.UTF_8)

        OxConfig.loadConfig(jsonConfig)
        // This is reached only after loadConfig returns, so a throwing load leaves the flag unset.
        OxConfig.initialized = true

        PrilaRenHelper.logDebug(OxConfig.describe())
        PrilaRenHelper.logDebug("Finish parsing config")

    } catch (e: Exception) {
        PrilaRenHelper.logError("Parsing config failed with error:${e.message}")

        AnalyticsHelper.logEvent(OxConfig.context, "OxConfigParseFailed", null)

        if (AdsSettings.rethrowErrors) {
            throw e
        }
    }
}
