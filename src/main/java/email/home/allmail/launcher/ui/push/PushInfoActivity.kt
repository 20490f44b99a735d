/*
 * Hosts a PushInfoFragment under a titled action bar whose up button, drawn as a close icon,
 * simply finishes the activity.
 */
package email.home.allmail.launcher.ui.push

import android.os.Bundle
import android.view.MenuItem
import app.locale.BaseActivity
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import pushinfo.PushInfoFragment

class PushInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringResources.push_info_title)
        setLayout(ResourceIds.activity_push_info)

        // The double-bang assumes setLayout has installed an action bar; without one this throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(DrawableIds.ic_close)

        // The fragment is added only on a fresh start, so after recreation the restored fragment
        // is reused and not stacked a second time.
        if (savedInstanceState == null) {
            val f = PushInfoFragment()
            supportFragmentManager.beginTransaction().add(ViewIds.fragment_container, f).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
