/*
 * Callbacks for a preference click with a non-null host and preference, and for an activity result
 * whose Intent may be null.
 */
package app.colorpref.dialog;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

public interface PreferenceClickListener {
    void onPreferenceClick(@NonNull PreferenceHostFragment host, @NonNull Preference preference);

    void onActivityResult(int REQUEST_CODE, int RESULT_CODE, @Nullable Intent data);
}
