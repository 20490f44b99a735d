/*
 * One object serves three callbacks: a keep-alive timer tick, an AdMob paid-event listener and a
 * folder-row mapper. Each role casts the single held object to the type it needs
 * (PermanentService, AdMobNativeAd), so the object passed in must match the role it is used for,
 * or the call fails with a ClassCastException.
 */
package androidx.compose.ui.graphics.colorspace

import ad.sdk.config.AdFormat
import android.app.NotificationManager
import app.ads.AdEvents
import app.ads.AdMobNativeAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import email.home.allmail.launcher.alive.PermanentService
import app.notification2.EmailNotification
import org.koin.java.KoinJavaComponent
import app.dorlelor.cache.Folder
import app.dorlelor.cache.FolderRepository
import mailstore.FolderDetails
import mailstore.FolderMapper
import storage.FolderDetailsAccessor
import timer.Timer

// The keep-alive service's timer tick: refreshes its ongoing notification.
class qqQQqqQQ99_2(@JvmField val service: Any) : Timer.Consumer<Long>, OnPaidEventListener, FolderMapper<FolderDetails> {
    override fun accept(value: Long) {
        val service = service as PermanentService
        // The notification is rebuilt on each tick through the EmailNotification instance that
        // Koin supplies.
        val notification = KoinJavaComponent.get<EmailNotification>(EmailNotification::class.java).buildNotification()
        // While the service holds no NotificationManager, the tick posts nothing.
        val manager: NotificationManager? = PermanentService.notificationManager
        // Posting under the same id replaces the shown notification rather than adding another
        // one.
        manager?.notify(100003, notification)
    }

    // AdMobNativeAd's paid event: the impression revenue of its native ad.
    override fun onPaidEvent(value: AdValue) {
        val ad = service as AdMobNativeAd
        // The adapter name is null when the native ad or its response info is missing.
        AdEvents.logAdmobImpression(ad.adUnitId, AdFormat.NATIVE, ad.adSlot, value, ad.nativeAd?.responseInfo?.mediationAdapterClassName)
    }

    // FolderRepository.getDisplayFolders: one folder row with its classes, its type taken from the stored role.
    override fun map(input: FolderDetailsAccessor): FolderDetails {
        // Only id, name, type and the local-only flag go into the Folder; grouping, integration
        // and the four classes stay beside it in FolderDetails.
        return FolderDetails(
            Folder(input.folderId(), input.folderName(), FolderRepository.toFolderType(input.folderType()), input.isLocalOnly()),
            input.isInTopGroup(),
            input.isIntegrate(),
            input.syncClass(),
            input.displayClass(),
            input.notifyClass(),
            input.pushClass(),
        )
    }
}
