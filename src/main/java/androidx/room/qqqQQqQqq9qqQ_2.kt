package androidx.room

import app.analytics.PrilaRenHelper
import app.dorlelor.cache.Folder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds

/**
 * Callback with an int kind. 1 = the AdMob ad inspector's close listener (AdInspector.openInspector);
 * 7 = the folder mapper that gives each folder's id (notification clearing in MultiTaskRunnable).
 */
class qqqQQqQqq9qqQ_2(private val kind: Int) : MobileAds.OnAdInspectorClosedListener, (Folder) -> Any? {
    override fun invoke(folder: Folder): Any? = folder.id

    override fun onAdInspectorClosed(error: AdError?) {
        if (error != null) {
            PrilaRenHelper.logErrorTagged("AdInspector", "Ad inspector closed with error:" + error.message)
        }
    }
}
