/*
 * Another multi-interface callback. Kind selects a branch only in invoke; the other methods rely
 * on their casts of target and extra. The secondary constructor builds the kind 4 instance whose
 * execute inserts a local folder. onNativeAdLoaded fills the AdMob adapter's state and reports the
 * load with its elapsed time.
 */
package app.ads

import app.di2.Account2 as Account

import app.analytics.PrilaRenHelper

import com.applovin.exoplayer2.a.b
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.g.a as a_2
import com.applovin.exoplayer2.l.p
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

import net.jalvovia.SystemLabel as FolderType

import app.dorlelor.cache.Folder
import mailstore.FolderDetails
import mailstore.FolderMapper
import app.dorlelor.cache.FolderRepository
import app.dorlelor.cache.QueryProvider

import storage.FolderDetailsAccessor

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * Shared implementation of several callbacks; [kind] selects the player event to forward.
 */
class NativeAdCallback(val kind: Int, val target: Any, val extra: Any?) :
    NativeAd.OnNativeAdLoadedListener,
    p.a<b>,
    FolderMapper<Any?>,
    QueryProvider.Query<Any?> {

    /**
     * Puts folderType in target and name in extra, matching the casts in execute.
     */
    constructor(name: String, folderType: FolderType) : this(4, folderType, name)

    override fun invoke(input1: b) {
        // Kind 1 casts extra to ak and every other kind casts it to a_2; both pass the same
        // listener to input1.a.
        when (kind) {
            1 -> {
                val listener = target as b.a
                val viewGroup = extra as ak
                input1.a(listener, viewGroup)
            }
            else -> {
                val listener = target as b.a
                val view = extra as a_2
                input1.a(listener, view)
            }
        }
    }

    override fun map(input: FolderDetailsAccessor): Any? {
        val wrapper = target as FolderRepository
        val baseIds = extra as Account
        // The folder type comes from the folder id together with the Account passed in extra.
        return FolderDetails(
            Folder(
                input.folderId(),
                input.folderName(),
                FolderRepository.folderTypeOfLabel(
                    input.folderId(),
                    baseIds,
                ),
                input.isLocalOnly(),
            ),
            input.isInTopGroup(),
            input.isIntegrate(),
            input.syncClass(),
            input.displayClass(),
            input.notifyClass(),
            input.pushClass(),
        )
    }

    override fun execute(database: SQLiteDatabase): Any? {
        val editor = target as FolderType
        val uid = extra as String
        val cv = ContentValues()
        // Creates a local-only folder with no server id and a visible limit of 0. It returns the
        // new row id, or -1 if the insert fails.
        cv.put("name", uid)
        cv.putNull("server_id")
        cv.put("local_only", 1)
        cv.put("type", PrilaRenHelper.folderToName(editor))
        cv.put("visible_limit", 0)
        // Stored as the text "false", not as a number.
        cv.put("more_messages", "false")
        cv.put("display_class", "FIRST_CLASS")
        return database.insert("folders", null, cv)
    }

    override fun onNativeAdLoaded(myNativeAd: NativeAd) {
        val adapter = target as AdMobNativeAd
        val adUnitName = extra as String?

        adapter.loaded = true
        // Set before the paid-event listener is attached, because that listener is attached
        // through adapter.nativeAd.
        adapter.nativeAd = myNativeAd

        // Every loaded ad is appended, including repeat loads on the same adapter.
        adapter.pendingAds.add(myNativeAd)

        adapter.nativeAd.setOnPaidEventListener(androidx.compose.ui.graphics.colorspace.qqQQqqQQ99_2(adapter))

        val responseInfo: ResponseInfo? = myNativeAd.responseInfo
        val adapterClassName = responseInfo?.mediationAdapterClassName
        val adUnitId = adapter.adUnitId
        val loadTime = adapter.requestTime
        // Load time is now minus requestTime; a request made 1200 ms earlier reports 1200. The
        // remaining fields are passed as fixed empty or zero values.
        adapter.notifyLoaded(
            adUnitId,
            adUnitName,
            System.currentTimeMillis() - loadTime,
            adapterClassName,
            null,
            0,
            0L,
            null,
            0.0,
        )
    }
}
