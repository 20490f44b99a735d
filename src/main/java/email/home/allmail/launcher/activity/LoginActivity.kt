/*
 * Shows the login screen by hosting a LoginFragment that gets the entry passed under "KEY_ENTRY".
 * Navigator.start launches the activity with that extra.
 */
package email.home.allmail.launcher.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.account.dialog.LoginFragment
import app.account.dialog.LoginFragment.LoginEntry
import app.locale.BaseActivity
import app.resources3.ResourceIds
import app.resources3.ViewIds

class LoginActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(ResourceIds.activity_login)
    // This runs only on first creation, so the fragment is not replaced again after recreation.
    if (savedInstanceState == null) {
      // A missing or non-LoginEntry extra falls back to LoginEntry.Overlay.
      val entry = intent.getSerializableExtra("KEY_ENTRY") as? LoginEntry ?: LoginEntry.Overlay
      val loginFragment = LoginFragment()
      loginFragment.arguments = bundleOf("KEY_ENTRY" to entry)
      supportFragmentManager.beginTransaction().replace(ViewIds.container, loginFragment).commit()
    }
  }

  object Navigator {

    fun start(context: Context, entry: LoginEntry) {
      val intent = Intent(context, LoginActivity::class.java)
      intent.putExtras(bundleOf("KEY_ENTRY" to entry))
      context.startActivity(intent)
    }
  }
}
