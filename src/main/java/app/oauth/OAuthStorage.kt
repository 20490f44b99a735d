/*
 * Holds a SharedPreferences instance passed in at construction and declares no members.
 */
package app.oauth

import android.content.SharedPreferences

class OAuthStorage(
    preferences: SharedPreferences,
)
