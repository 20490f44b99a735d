/*
 * Collects several single-method callbacks in one class: a remote-config completion listener, a
 * device form factor check, a database yield function and pass-through factory methods, plus
 * static helpers in the companion object. The main path is onComplete. It reads remote config
 * values and maps them to a GDPR tool and a mediation, then writes both to the common preferences.
 * When the ad SDK is already initialized, it also starts the mediation init task on the mediation
 * scope. The class declares no fields, so no call depends on an earlier one.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package setup

import app.consent.GdprTool
import ad.sdk.config.AdSdkConfig
import ad.sdk.config.AdEventCallback as MediationType
import ads.prefs.RemoteConfig
import androidx.arch.core.util.Function
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ads.OxPrefs
import ads.MediationInitTask
import app.ads.MediationUtils
import functions.IntCallback
import kotlinx.coroutines.launch
import app.analytics.PrilaRenHelper
import state.AppState
import com.applovin.exoplayer2.e.h.c
import com.applovin.exoplayer2.e.h as h_2
import com.applovin.exoplayer2.e.l
import com.applovin.exoplayer2.g as g_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrarProcessor
import device.DeviceTypeProvider
import org.koin.core.instance.FactoryInstanceFactory
import definition.InstanceDefinition
import module.ModuleDsl
import android.content.Context
import android.os.Build
import android.os.Bundle

class SdkSetup : Function<Any?, Any?>, l, g_2.a<g_2>, ComponentRegistrarProcessor,
    DeviceTypeProvider, OnCompleteListener<Boolean> {

    companion object {
        @JvmStatic
        fun requireNonNullValue(primaryValue: Int, defaultValue: String?) {
            // A zero primaryValue throws a NullPointerException whose message is the string form
            // of defaultValue, so a null defaultValue gives the message "null".
            if(primaryValue == 0) {
                throw NullPointerException(defaultValue.toString())
            }
        }

        @JvmStatic
        fun invokeWithSum(first: Int, second: Int, predicate: IntCallback) {
            // The sum is plain Int addition and wraps on overflow: Int.MAX_VALUE and 1 pass
            // Int.MIN_VALUE to the callback.
            predicate.invoke(first + second)
        }
        @JvmStatic
        fun registerWrappedListener(trueAllowed: InstanceDefinition<Any?>, resetAction: ModuleDsl) {
            // Koin's FactoryInstanceFactory creates a new instance on each resolution; that
            // wrapper is what the module receives.
            resetAction.indexPrimaryType(FactoryInstanceFactory(trueAllowed))
        }

        /** Adds two line segments, closes the path and returns its nodes. */
        @JvmStatic
        fun closedPathNodes(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
            // The builder is mutated: the two lines and the close node are appended after any
            // nodes it already holds, and the returned list includes those earlier nodes too.
            builder.lineTo(x1, y1)
            builder.lineTo(x2, y2)
            builder.close()
            return builder.nodes
        }
        @JvmStatic
        fun appendBoolAndString(builder: StringBuilder, bool: Boolean, defaultContext: String): String {
            // The Boolean is appended as "true" or "false", so (true, "x") on an empty builder
            // returns "truex", and the builder keeps that text.
            builder.append(bool)
            builder.append(defaultContext)
            return builder.toString()
        }

        /** Maps an index from 1 to 28 to a system property key; other indexes throw. */
        @JvmStatic
        fun getSystemPropertyName(index: Int): String =
            when (index) {
                // Numbering is one-based, so 0, negatives and anything above 28 reach the else
                // branch.
                1 -> "java.version"
                2 -> "java.vendor"
                3 -> "java.vendor.url"
                4 -> "java.home"
                5 -> "java.vm.specification.version"
                6 -> "java.vm.specification.vendor"
                7 -> "java.vm.specification.name"
                8 -> "java.vm.version"
                9 -> "java.vm.vendor"
                10 -> "java.vm.name"
                11 -> "java.specification.version"
                12 -> "java.specification.vendor"
                13 -> "java.specification.name"
                14 -> "java.class.version"
                15 -> "java.class.path"
                16 -> "java.library.path"
                17 -> "java.io.tmpdir"
                18 -> "java.compiler"
                19 -> "java.ext.dirs"
                20 -> "os.name"
                21 -> "os.arch"
                22 -> "os.version"
                23 -> "file.separator"
                24 -> "path.separator"
                25 -> "line.separator"
                26 -> "user.name"
                27 -> "user.home"
                28 -> "user.dir"
                else -> throw NullPointerException()
            }
    }

    /** Returns the device form factor, or an empty string for a regular device. */
    override fun getDeviceType(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        return when {
            // Features are tested in order, so a device reporting both television and watch is
            // classed "tv"; the automotive and embedded queries run only at API 23 and 26 or
            // higher because && short-circuits.
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            sdkInt >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    /**
     * Any input that is not a SupportSQLiteDatabase throws ClassCastException; the Boolean result
     * is returned as Any.
     */
    override fun apply(input: Any?): Any? = (input as SupportSQLiteDatabase).yieldIfContendedSafely()

    override fun createExtractors(): Array<h_2> = arrayOf(c())

    override fun fromBundle(bundle: Bundle): g_2 = com.applovin.exoplayer2.j.c.e.e.fromBundle(bundle)

    /** Stores the GDPR tool and mediation chosen by remote config. */
    override fun onComplete(task: Task<Boolean>) {
        val startTime = AppState.startTime
        val initState = MediationUtils.initState
        // Only the exact strings "Max" and "UMP" match; an empty value or another case such as
        // "max" gives null.
        val gdprStyle = RemoteConfig.getString("adsdk_gdpr_style", "")
        val gdprTool = when (gdprStyle) {
            "Max" -> GdprTool.MAX
            "UMP" -> GdprTool.GOOGLE
            else -> null
        }
        PrilaRenHelper.logDebug("Save gdpr tool:" + (gdprTool?.name ?: "null"))
        // A null tool is stored as -1; apply() commits to memory at once and writes to disk
        // asynchronously.
        OxPrefs.commonPrefs.edit().putInt("gdpr_tool", gdprTool?.code ?: -1).apply()
        // -1 is the fallback when the key is absent, and it selects a mediation only if a constant
        // has mediationId -1.
        val mediationStyle = RemoteConfig.getInt("ad_md_style", -1)
        // The first declared constant with a matching mediationId wins; with no match, mediation
        // stays null.
        val mediation = if (MediationType.values().firstOrNull { it.mediationId == mediationStyle } != null) {
            MediationType.values().firstOrNull { it.mediationId == mediationStyle }!!
        } else {
            null
        }
        // Without a match nothing is written, so any earlier current_mediation value and mediation
        // state remain.
        if (mediation != null) {
            OxPrefs.commonPrefs.edit().putInt("current_mediation", mediation.mediationId).apply()
            MediationUtils.setMediation(mediation)
            val context = AdSdkConfig.context
            // When the SDK is not yet initialized, only the preference and setMediation change
            // here.
            if (AdSdkConfig.initialized) {
                MediationUtils.scope.launch(block = MediationInitTask(null))
            }
        }
    }

    /**
     * Returns the registrar's components unchanged.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.components
}
