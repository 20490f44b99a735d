package com.google.android.gms.internal.firebase_auth_api

import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

// The app's shrunk copy of Tink's key-monitoring pieces: keyset view, annotations, key status and keyset-info builder.

/** A keyset: annotations, its entries grouped by output prefix, and the primary entry. */
class qQq9qQ9q9qQ_2 {
    @JvmField var QQ99qQ9Q9Qqq: QQQ9Qq9QqQq9_2? = null
    @JvmField val qQqq99qq: ConcurrentMap<Any, List<qQQqqQ99Q9Q_2>> = ConcurrentHashMap()
    @JvmField var QQQq: qQQqqQ99Q9Q_2? = null
}

/** Monitoring annotations (labels). */
class QQQ9Qq9QqQq9_2(@JvmField val qQqq99qq: Map<String, String>)

/** One keyset entry: status code, key id and key (whose qqqQQqQqq9qqQ() gives its parameters). */
class qQQqqQ99Q9Q_2(@JvmField val q9: Int, @JvmField val QQ99qQ9Q9Qqq: Int, @JvmField val Q9q9qq9: Key) {
    interface Key {
        fun qqqQQqQqq9qqQ(): Any
    }
}

/** Key status: QQQq enabled, Qq9QQ9QqQQ9Q disabled, QQ99qQ9Q9Qqq destroyed. */
class q99Q99qqq9_2 private constructor(private val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField val QQQq = q99Q99qqq9_2("ENABLED")
        @JvmField val Qq9QQ9QqQQ9Q = q99Q99qqq9_2("DISABLED")
        @JvmField val QQ99qQ9Q9Qqq = q99Q99qqq9_2("DESTROYED")
    }
}

/** Keyset-info entry: status, key id, key parameters. */
class q9Q9Qq_2(@JvmField val status: q99Q99qqq9_2, @JvmField val keyId: Int, @JvmField val parameters: Any)

/** Keyset info: annotations, entries, primary key id. */
class qqQ9q9qQ_2(@JvmField val annotations: QQQ9Qq9QqQq9_2?, @JvmField val entries: List<q9Q9Qq_2>, @JvmField val primaryKeyId: Int?)

/** Keyset-info builder; entries is null once built. */
class qqQ9qq999qQq_2 {
    @JvmField var QQ9Q9q: ArrayList<q9Q9Qq_2>? = ArrayList()
    @JvmField var qq99: QQQ9Qq9QqQq9_2? = null
    @JvmField var QQQQ9Q: Int? = null

    @Throws(GeneralSecurityException::class)
    fun QQQq(): qqQ9q9qQ_2 {
        val entries = QQ9Q9q ?: throw IllegalStateException("cannot call build() twice")
        val primary = QQQQ9Q
        if (primary != null && entries.none { it.keyId == primary }) {
            throw GeneralSecurityException("primary key ID is not present in entries")
        }
        QQ9Q9q = null
        return qqQ9q9qQ_2(qq99, Collections.unmodifiableList(entries), primary)
    }
}
