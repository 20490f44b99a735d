/*
 * Two static stubs over a SupportSQLiteDatabase: qQqq99qq always throws
 * UnsupportedOperationException, and QQQq always returns false.
 */
package androidx.sqlite.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class qQqq99qq_2 {
    public static void qQqq99qq(SupportSQLiteDatabase database, @NonNull String sql, @Nullable Object[] bindArgs) {
        throw new UnsupportedOperationException();
    }

    public static boolean QQQq(SupportSQLiteDatabase database) {
        return false;
    }
}
