/*
 * Walks one placement's ad unit ids in list order. loadAdAt creates or reuses the ad object for an
 * index and starts its load. Unless that index is the last, it also starts a timer on an IO
 * coroutine that moves on to the next index. Ad objects are cached per id in loadedAds, and
 * getLoadedAd scans them in list order. Subclasses supply createAd, the log tag and onLoadFailed,
 * which runs when the chain runs out at the last index. The destroyed flag stops new loads and
 * makes pending timers exit after their delay.
 */
package app.ads

import app.analytics.PrilaRenHelper

import android.text.TextUtils

import ads.prefs.RemoteConfig

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ad.sdk.config.AdEventCallback as AdEventListener

/**
 * Loads one ad placement by trying its ad unit ids one after another.
 */
abstract class AdUnitLoader<T: AdStateBase>(
    @JvmField val adUnitName: String,
    val adUnitNames: List<String>,
    val listener: AdEventListener?
) {
    /**
     * Copied onto each ad when it is first created; ads already cached do not receive keys added
     * later.
     */
    val extras = HashMap<String, String>(2)
    /**
     * Volatile because the timer coroutine reads it on an IO thread.
     */
    @Volatile var destroyed = false
    /**
     * Keyed by ad unit id, so a duplicate id in adUnitNames shares one ad object.
     */
    val loadedAds = ConcurrentHashMap<String, T>(adUnitNames.size)
    /**
     * Holds only the timer started most recently.
     */
    var timeoutTask: Job? = null
    /**
     * Indexes whose timer has fired. cancelTimeout reports membership, and a timer exits after its
     * delay if its index is already here.
     */
    val timeoutIndices = CopyOnWriteArraySet<Int>()
    /**
     * Stays -1 until the first non-last load starts a timer; cancelTimeout cancels only when its
     * index matches this.
     */
    var currentIndex: Int = -1
    var statusMessage: String? = null

    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    val scope = CoroutineScope(Dispatchers.IO)

    fun loadAdAt(index: Int, placement: String?) {
        // An out-of-range index ends the chain without calling onLoadFailed.
        if (index >= adUnitNames.size || destroyed) {
            return
        }

        val adUnitId = adUnitNames[index]

        var disabledIds: List<String> = emptyList()
        // Comma-separated id list whose empty entries are dropped, so "a,,b" disables a and b. A
        // null or empty value disables nothing.
        val disabledStr = RemoteConfig.getString("adsdk_disable_ids", null)

        if (!TextUtils.isEmpty(disabledStr)) {
            val disabledArray = disabledStr!!.split(",")
            val ids = ArrayList<String>(disabledArray.size)
            disabledArray.filterTo(ids) { !TextUtils.isEmpty(it) }
            disabledIds = ids
        }

        val ad: AdStateBase? = if (!disabledIds.contains(adUnitId)) {
            var ad: AdStateBase? = loadedAds[adUnitId]
            if (ad == null) {
                val newAd = createAd(index, adUnitId, placement)
                @Suppress("UNCHECKED_CAST")
                loadedAds[adUnitId] = newAd as T
                extras.forEach { (k, v) -> newAd.setExtraParameter(k, v) }
                ad = newAd
            }
            ad
        } else {
            PrilaRenHelper.logDebugTagged(getLogTag(), "$adUnitName, Skip disabled index:$index")
            null
        }

        // A disabled id, or a fullscreen non-native ad that is still showing, is passed over. If
        // that happens at the last index, failure is reported; for example, with 3 ids and index 2
        // disabled, onLoadFailed runs.
        if (ad == null || (ad !is NativeAdBase && ad is BaseFullscreenAd && ad.isShowing)) {
            if (isLastIndex(index))
                onLoadFailed("All ad units load failed")
            else
                loadAdAt(index + 1, placement)
            return
        }

        PrilaRenHelper.logDebugTagged(getLogTag(), "$adUnitName, Loading ad, index:$index/${adUnitNames.size - 1}")

        ad.load(listener)

        // The last index starts no timer, so nothing here moves past it.
        if (!isLastIndex(index)) {
            PrilaRenHelper.logDebugTagged(getLogTag(), "$adUnitName, Start timeout, index:$index")
            // fill timer of moving to next ad unit
            currentIndex = index
            // Clears an earlier fired mark for this index so the new timer is not made to exit.
            timeoutIndices.remove(index)
            timeoutTask = scope.launch {
                // The unit has 60 s to load before the next one is tried, as in StartTimeoutJob.
                delay(60000L)
                if (timeoutIndices.contains(index) || destroyed) {
                    return@launch
                }

                timeoutTask = null

                // Marked before moving on, so a later cancelTimeout for this index returns true.
                timeoutIndices.add(index)
                PrilaRenHelper.logDebugTagged(getLogTag(), "$adUnitName, Fill timeout, index:$index")
                // The next unit is created with the placement "timeout", not the caller's
                // placement.
                loadAdAt(index + 1, "timeout")
            }
        }
    }

    // Return the first loaded ad by ad, it could be null if no any loaded ad
    fun getLoadedAd(): T? {
        for (adUnitId in adUnitNames) {
            val ad = loadedAds[adUnitId]

            // Earlier ids win even if a later one became ready first.
            if (ad != null && ad.isReady()) {
                return ad
            }
        }

        return null
    }

    fun cancelTimeout(index: Int): Boolean {
        // True means this index's timer already fired and the chain moved on; the mark is cleared
        // either way.
        val alreadyTimeout = timeoutIndices.contains(index)
        timeoutIndices.remove(index)

        // timeoutTask belongs to currentIndex, so other indexes leave it running.
        if (currentIndex == index) {
            timeoutTask?.apply {
                if (this.isActive) {
                    cancel(null)
                    PrilaRenHelper.logDebugTagged(getLogTag(), "$adUnitName, Cancel timeout, index:$index")
                }
            }
        }

        return alreadyTimeout
    }

    fun isLastIndex(index: Int) = (index == adUnitNames.size - 1)

    abstract fun getLogTag(): String

    abstract fun createAd(index: Int, adUnitId: String, placement: String?): AdStateBase

    abstract fun onLoadFailed(message: String?)
}
