/*
 * Opens OAuthWebActivity for the given OAuthConfig. The config travels in the KEY_CONFIG extra,
 * and the activity starts for a result with request code 10000 on the owning LoginFragment, so the
 * result comes back to that fragment's onActivityResult.
 */
package app.account.dialog

import android.content.Intent
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import email.home.allmail.launcher.activity.OAuthWebActivity
import oauth.OAuthConfig

// Lambda: open OAuthWebActivity with provided config
class OAuthLaunchHandler(private val owner: LoginFragment) : (OAuthConfig) -> Unit {
    override fun invoke(config: OAuthConfig) {
        val stable = OAuthWebActivity.STABILITY_FLAGS
        val fragment: Fragment = owner
        val intent = Intent(
            fragment.requireContext(),
            OAuthWebActivity::class.java
        ).putExtra("KEY_CONFIG", config)
        safeStartActivityForResult(fragment, intent, 10000)
    }

    companion object {
        @JvmStatic
        fun safeStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
