/*
 * Converts serialized HMAC key protos into HmacKey objects and offers a few lookup helpers in its
 * companion object. parseKey checks the type URL and the version, then uses the proto's key bytes,
 * tag size, hash type and the serialization's output prefix type to build HmacParameters and the
 * key. The companion creates shared instances and registers a KeyParser that delegates to
 * instance. getContainer and resolve fetch objects from the global Koin container, and the two
 * string helpers map type names to other forms.
 */
package app.analytics

import com.google.android.gms.ads.internal.overlay.zzo
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.internal.ads.QQ99qQ9Q9qqqQ
import com.google.android.gms.internal.ads.Qq99QQ99QQq99
import com.google.android.gms.internal.ads.ob
import com.google.android.gms.internal.ads.pb
import com.google.android.gms.internal.ads.q9QqQQqqq9Qqq
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.Util
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import java.security.GeneralSecurityException

class HmacKeyManager : ValueSupplier, PendingResultUtil.ResultConverter<Result, Any?>, QQ99qQ9Q9qqqQ, KeyParser.KeyParsingFunction<ProtoKeySerialization> {

    /**
     * Ignores its argument and always returns null.
     */
    override fun convert(result: Result): Any? {
        return null
    }

    override fun get(): Any? {
        // Reading the flag list makes sure its class is initialized first.
        val flags: List<*> = FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zzl()
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: ProtoKeySerialization, access: SecretKeyAccess?): HmacKey {
        val hmacSerialization: Bytes = Util.toBytesFromPrintableAscii(serialization.typeUrl)
        // This check runs before the try block, so a wrong URL reaches the caller as
        // IllegalArgumentException and is not wrapped in GeneralSecurityException.
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
            throw IllegalArgumentException("Wrong type URL in call to HmacParameters.parseParameters")
        }

        try {
            val protoKey = com.google.crypto.tink.proto.HmacKey.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            // Any version other than 0 is rejected before any parameter is read.
            if (protoKey.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = HmacParameters.builder()
            // The key size comes from the actual length of the stored key bytes, not from a
            // separate field. For example, 32 stored bytes give a key size of 32.
            parametersBuilder.setKeySizeBytes(protoKey.keyValue.size())
            parametersBuilder.setTagSizeBytes(protoKey.params.tagSize)
            val hashType = protoKey.params.hash
            // Only the hash types with ordinals 1 to 5 are accepted. Any other value fails with its
            // name in the message.
            parametersBuilder.setHashType(when (hashType.ordinal) {
                1 -> HmacParameters.HashType.SHA1
                2 -> HmacParameters.HashType.SHA384
                3 -> HmacParameters.HashType.SHA256
                4 -> HmacParameters.HashType.SHA512
                5 -> HmacParameters.HashType.SHA224
                else -> throw GeneralSecurityException("Unable to parse HashType: " + hashType.name)
            })
            val outputPrefixType = serialization.outputPrefixType
            // As with the hash type, ordinal 0 and any ordinal above 4 are rejected, with the
            // enum's name in the message.
            parametersBuilder.setVariant(when (outputPrefixType.ordinal) {
                1 -> HmacParameters.Variant.TINK
                2 -> HmacParameters.Variant.LEGACY
                3 -> HmacParameters.Variant.NO_PREFIX
                4 -> HmacParameters.Variant.CRUNCHY
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.name)
            })
            val parameters: HmacParameters = parametersBuilder.build()
            val keyBuilder = HmacKey.builder()
            keyBuilder.setParameters(parameters)
            val keyBytes = protoKey.keyValue.toByteArray()
            // The raw bytes are copied into SecretBytes using insecure access, so later changes to
            // keyBytes do not affect the key.
            keyBuilder.setKeyBytes(SecretBytes.copyFrom(keyBytes, InsecureSecretKeyAccess.get()))
            // The id requirement of the serialization is carried over to the key unchanged.
            keyBuilder.setIdRequirement(serialization.idRequirementOrNull)
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
            throw GeneralSecurityException("Parsing HmacKey failed")
        }
    }

    /**
     * A null argument, or one that is not a zzo, makes the cast throw before the call is made.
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
        /**
         * The parser is created from instance, so instance must be declared above it. Companion
         * properties initialize in order, and otherwise instance would still be null at this
         * point.
         */
        val keyParser = KeyParser.create(instance, Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.HmacKey"), ProtoKeySerialization::class.java)
        val defaultInstance = HmacKeyManager()

        fun getContainer(): Koin {
            // Throws until Koin has been started.
            return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started".toString())
        }

        @JvmStatic
        fun resolve(c: Class<*>): Any? {
            val kClass = c.kotlin
            // Converts the Java class to a KClass and asks the container for an instance with no
            // qualifier and no parameters. This throws through getContainer if Koin has not been
            // started.
            return getContainer().get<Any?>(kClass, null, null)
        }

        /**
         * lowercase() uses the invariant locale, so "CSV" becomes "csv" on any device.
         */
        fun normalizeExportType(exportType: String): String = exportType.lowercase()

        /**
         * Only exact lowercase names match. For example, "webdav" gives "WebDAV", while "IMAP" or
         * any unknown name throws AssertionError.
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
