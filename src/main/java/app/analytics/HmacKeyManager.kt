package app.analytics

import app.crypto.ParsedKey
import app.di.Container
import app.enums.EnumOrdinals
import app.names.OutputPrefixNames
import app.results.ResultHolder
import com.google.android.gms.ads.internal.overlay.zzo
import com.google.android.gms.common.internal.Q9q9_2
import com.google.android.gms.internal.ads.QQ99qQ9Q9qqqQ
import com.google.android.gms.internal.ads.Qq99QQ99QQq99
import com.google.android.gms.internal.ads.ob
import com.google.android.gms.internal.ads.pb
import com.google.android.gms.internal.ads.q9QqQQqqq9Qqq
import com.google.android.gms.internal.firebase_auth_api.Q999qqQqQq99_2
import com.google.android.gms.internal.firebase_auth_api.Q9Q9qqqQQqQq
import com.google.android.gms.internal.firebase_auth_api.Q9QQ9QqqQ99_2
import com.google.android.gms.internal.firebase_auth_api.Q9qqQQ9qQq
import com.google.android.gms.internal.firebase_auth_api.QQ9Q99Q9QQ99_2
import com.google.android.gms.internal.firebase_auth_api.QQqq99Q9Q_2
import com.google.android.gms.internal.firebase_auth_api.QqQ9q9QQQ_2
import com.google.android.gms.internal.firebase_auth_api.QqQq9qqqQQ_2
import com.google.android.gms.internal.firebase_auth_api.Qqq9Qqqqq9_2
import com.google.android.gms.internal.firebase_auth_api.QqqQ999Qqqqq9_2
import com.google.android.gms.internal.firebase_auth_api.QqqQQQqqQQQ99_2
import com.google.android.gms.internal.firebase_auth_api.q99q9qqQQ_2
import com.google.android.gms.internal.firebase_auth_api.q9QQQ9qQ9_2
import com.google.android.gms.internal.firebase_auth_api.q9qqQqq9Q99q_2
import com.google.android.gms.internal.firebase_auth_api.qQQ9qqqqq99_2
import com.google.android.gms.internal.firebase_auth_api.qqQ9qqqQqQQ_2
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import java.security.GeneralSecurityException

class HmacKeyManager : ValueSupplier, Q9q9_2, QQ99qQ9Q9qqqQ, q99q9qqQQ_2 {

    /**
     * Always returns null, whatever result is passed in.
     */
    override fun QQQq(result: ResultHolder?): Any? {
        return null
    }

    override fun get(): Any? {
        // Reading the flag list makes sure its class is initialized first.
        val flags: List<*> = FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zzl()
    }

    @Throws(GeneralSecurityException::class)
    override fun qQqq99qq(serialization: q9qqQqq9Q99q_2): ParsedKey {
        val hmacSerialization: Q999qqQqQq99_2 = QqqQ999Qqqqq9_2.qQqq99qq
        // Any other type URL is rejected here, before parsing, as IllegalArgumentException rather
        // than GeneralSecurityException, because this check sits outside the try.
        if (serialization.qQqq99qq != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacParameters.parseParameters")
        }

        try {
            val protoKey = Q9qqQQ9qQq.QQQQ9Q(serialization.Qq9QQ9QqQQ9Q, q9QQQ9qQ9_2.QQQq)
            // Keys with any version other than 0 are refused, even if they would otherwise parse.
            if (protoKey.QQQQQq() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = qqQ9qqqQqQQ_2()
            parametersBuilder.qQqq99qq = protoKey.qQ9QQqqQ().q9()
            parametersBuilder.QQQq = protoKey.qqQQqQq9Q().QQQQQq()
            val hashType = protoKey.qqQQqQq9Q().qqQQqQq9Q()
            // Only hash type values 3 to 7 are accepted, shifted down by 2 onto cases 1 to 5. For
            // example, 3 selects QQQq and 7 selects Qq9QQ9QqQQ9Q. Any other value fails with its
            // name in the message.
            parametersBuilder.Qq9QQ9QqQQ9Q = when (hashType - 2) {
                1 -> QqqQQQqqQQQ99_2.QQQq
                2 -> QqqQQQqqQQQ99_2.Q9q9qq9
                3 -> QqqQQQqqQQQ99_2.QQ99qQ9Q9Qqq
                4 -> QqqQQQqqQQQ99_2.q9
                5 -> QqqQQQqqQQQ99_2.Qq9QQ9QqQQ9Q
                else -> throw GeneralSecurityException("Unable to parse HashType: " + HashTypeNames.nameOf(hashType))
            }
            val outputPrefixType = serialization.Q9q9qq9
            // Only ordinals 1 to 4 are mapped. Ordinal 0 or any other value fails.
            parametersBuilder.QQ99qQ9Q9Qqq = when (EnumOrdinals.ordinal(outputPrefixType)) {
                1 -> qQQ9qqqqq99_2.QQQq
                2 -> qQQ9qqqqq99_2.QQ99qQ9Q9Qqq
                3 -> qQQ9qqqqq99_2.Q9q9qq9
                4 -> qQQ9qqqqq99_2.Qq9QQ9QqQQ9Q
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + OutputPrefixNames.nameOf(outputPrefixType))
            }
            val parameters: QqQq9qqqQQ_2 = parametersBuilder.qQqq99qq()
            val keyBuilder = Qqq9Qqqqq9_2()
            keyBuilder.qQqq99qq = parameters
            val keyBytes = protoKey.qQ9QQqqQ().QQQQQq()
            keyBuilder.QQQq = QQ9Q99Q9QQ99_2(Q9Q9qqqQQqQq.qQqq99qq(keyBytes), 2)
            // The value of serialization.q9 is carried over to the key unchanged.
            keyBuilder.Qq9QQ9QqQQ9Q = serialization.q9
            return keyBuilder.qQqq99qq()
        } catch (e: Q9QQ9QqqQ99_2) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    /**
     * Fails with an exception when o is null or is not a zzo.
     */
    override fun zza_3(o: Any?) {
        (o as zzo).zzbF()
    }

    companion object {
        val instance: HmacKeyManager = HmacKeyManager()
        val lenientInstance: HmacKeyManager = HmacKeyManager()
        val hmacParametersFactory = Qq99QQ99QQq99(3)
        val keyFactory = q9QqQQqqq9Qqq(3)
        val hashHelper = ob()
        val keyRegistry = pb()
        val keyParser = QQqq99Q9Q_2()
        val keySerializer = QqQ9q9QQQ_2()
        val defaultInstance = HmacKeyManager()

        fun getContainer(): Container {
            // Throws until GlobalContainer.current has been set.
            return GlobalContainer.current ?: throw IllegalStateException("KoinApplication has not been started".toString())
        }

        fun resolve(c: Class<*>): Any? {
            val kClass = c.kotlin
            return getContainer().registry.rootScope.get(null, kClass, null)
        }

        /**
         * Kotlin's lowercase() ignores the default locale, so the result is the same on every
         * device.
         */
        fun normalizeExportType(exportType: String): String = exportType.lowercase()

        /**
         * Only these four lowercase keys are accepted. Any other spelling, including upper case,
         * throws AssertionError.
         */
        fun toDisplayName(serverSettingsType: String): String = when (serverSettingsType) {
            "imap" -> "IMAP"
            "pop3" -> "POP3"
            "smtp" -> "SMTP"
            "webdav" -> "WebDAV"
            else -> throw AssertionError("Unsupported type: $serverSettingsType")
        }
    }
}
