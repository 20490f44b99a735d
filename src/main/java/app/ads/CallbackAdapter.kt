/*
 * One instance can be registered as any of the implemented interfaces, but only the method
 * matching what owner and payload really hold will work; any other throws ClassCastException at
 * its first cast.
 */
package app.ads

import app.consent.GdprTool
import ad.sdk.config.AdEventCallback
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.database.QueryUtils
import app.di2.Account2
import app.folders3.CursorRow
import app.folders3.LongToStringFunction
import app.folders3.MessageInserter
import com.applovin.exoplayer2.a.b
import com.applovin.exoplayer2.l.p
import com.applovin.exoplayer2.m.o
import com.email.allmail.launcher.MainActivity
import app.dorlelor.cache.CursorMapper
import app.dorlelor.cache.Folder
import app.dorlelor.cache.FolderRepository
import app.dorlelor.cache.QueryProvider

// Two captured values shared by several unrelated callbacks; each method reads them as the types it needs.
class CallbackAdapter(
    val owner: Any?,
    val payload: Any?,
) : ApsAdManager.ApsStatusListener, p.a<Any?>, CursorMapper<Any>, QueryProvider.Query<Any> {

    /**
     * All three casts run before either call on the listener, so a wrong type fails before any
     * call is made.
     */
    override fun invoke(listener: Any?) {
        val size = payload as o
        (listener as b).a(owner as b.a, size)
        listener.a(owner, size.b, size.c, size.d, size.e)
    }

    override fun execute(db: SQLiteDatabase): Any {
        QueryUtils.performChunked(owner as Collection<Long>, LongToStringFunction,
            MessageInserter(db, payload as ContentValues))
        // Unit only satisfies the Any return type.
        return Unit
    }

    override fun map(folder: CursorRow): Any {
        val account = payload as Account2
        // The folder type is looked up from the row id together with the account held in payload.
        return Folder(folder.id(), folder.name(),
            FolderRepository.folderTypeOfLabel(folder.id(), account), folder.flags())
    }

    fun checkGdprStatus() {
        val gdprTool = owner as GdprTool
        val host = payload as MainActivity
        // With GOOGLE no check is made; otherwise a missing gdpr_status, read as -1, finishes the
        // host activity.
        if (gdprTool == GdprTool.GOOGLE) return
        val prefs = host.getSharedPreferences("AdSdkCommon", Context.MODE_PRIVATE)
        if (prefs.getInt("gdpr_status", -1) == -1) host.finish()
    }

    fun applyFlag(success: Boolean) =
        ApsAdManager.loadInterstitial(owner as MaxRetryLoader, payload as AdEventCallback, success)
}
