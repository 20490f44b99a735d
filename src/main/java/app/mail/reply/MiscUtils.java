/*
 * Collects unrelated helpers: static methods that build strings, turn small integer codes into
 * labels, extend a vector path and combine a hash. Instance methods satisfy several library
 * callback interfaces by forwarding to library defaults. The class holds no fields, so every
 * method depends only on its arguments and on what it delegates to.
 */
package app.mail.reply;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.foundation.gestures.snapping.SnapPositionInLayout;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import com.applovin.exoplayer2.ak;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Map;

import tasks.TaskStatus;

import app.dorlelor.cache.CursorMapper;

import app.folders3.CursorRow;

import library.version.VersionExtractor;

public final class MiscUtils implements CursorMapper, com.applovin.exoplayer2.g.a, SnapPositionInLayout, VersionExtractor, Continuation {
    /**
     * Mutates the caller's builder and returns its whole content, including anything it already
     * held; for example, a builder holding "a" with "b", "c", "d", "e" yields "abcde".
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String concatWithIndex(String base, int index, char suffix) {
        return new StringBuilder(base).append(index).append(suffix).toString();
    }

    @Override
    public Object map(CursorRow row) {
        return row.getValue();
    }

    @Override
    public Object then(Task task) {
        Object status = TaskStatus.PENDING;
        // Returns 403 whatever the task's state, without reading the task.
        return 403;
    }

    public static String describeQuoteState(int state) {
        if (state == 1) return "BEFORE_QUOTE";
        if (state == 2) return "AFTER_QUOTE";
        // Any state other than 1 or 2 yields the four-letter string "null", not a null reference.
        return "null";
    }

    public Object[] a(Uri uri, Map map) {
        return createExtractors();
    }

    public Object[] createExtractors() {
        return ExoExtractors.create();
    }

    @Override
    public com.applovin.exoplayer2.g fromBundle(Bundle bundle) {
        return ak.k.fromBundle(bundle);
    }

    @Override
    public String describeTargetSdk(Context context) {
        // Returns the target SDK as a decimal string such as "33", or an empty string when the
        // context has no application info.
        ApplicationInfo appInfo = context.getApplicationInfo();
        return appInfo != null ? String.valueOf(appInfo.targetSdkVersion) : "";
    }

    public static String describeResultCode(int code) {
        if (code == 1) return "OK";
        if (code == 2) return "TRANSIENT_ERROR";
        if (code == 3) return "FATAL_ERROR";
        if (code == 4) return "INVALID_PAYLOAD";
        return "null";
    }

    @Override
    public final int position(int index, int itemSize, int layoutSize, int startOffset, int endOffset) {
        return PagerStateKt.getSnapAlignmentStartToStart().position(index, itemSize, layoutSize, startOffset, endOffset);
    }

    public static List buildClosedCurve(PathBuilder builder, float x1, float y1, float x2, float y2) {
        // Adds a relative reflective curve and closes the subpath, then returns every node the
        // builder holds, including nodes added before this call.
        builder.reflectiveCurveToRelative(x1, y1, x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static void appendAndLog(StringBuilder builder, String message, GoogleMediationAdapter adapter) {
        builder.append(message);
        // Logs the builder's full content, so text appended by earlier calls on the same builder
        // is logged again.
        adapter.log(builder.toString());
    }

    public static int hashCombine(List list, int seed, int multiplier) {
        // Int arithmetic wraps on overflow. For example, an empty list hashes to 1, so seed 2 and
        // multiplier 31 give (1 + 2) * 31 = 93.
        return (list.hashCode() + seed) * multiplier;
    }

    public static String describeSource(int source) {
        if (source == 1) return "GOOGLE";
        // Any source other than 1 or 2 throws a NullPointerException, because throw null raises
        // one.
        if (source != 2) throw null;
        return "OTHER";
    }
}
