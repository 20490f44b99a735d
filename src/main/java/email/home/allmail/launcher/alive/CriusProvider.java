/*
 * Content provider that holds no data: queries, type lookups and inserts return null, and deletes
 * and updates report zero affected rows, so callers get nothing back and change nothing.
 */
package email.home.allmail.launcher.alive;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class CriusProvider extends ContentProvider
{
    public CriusProvider() {
    }

    @Override
    public final boolean onCreate() {
        // Returning false tells the framework the provider did not load successfully; no state is
        // set up here.
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Zero rows are reported as affected because nothing is stored.
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
