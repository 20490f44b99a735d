/*
 * Hosts the settings navigation graph and ties the action bar's title and up arrow to it, with a
 * fallback chain for up navigation.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import app.locale.BaseActivity
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.ViewIds

class SettingsActivity : BaseActivity() {
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(ResourceIds.activity_settings)

        // An empty set means no destination is top-level, so the up arrow shows even on the start
        // screen.
        val topLevelDestinations = setOf<Int>()
        val appBarConfiguration = AppBarConfiguration
            .Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // The cast throws unless the layout set above holds a NavHostFragment with this id;
        // navController must be set before onSupportNavigateUp runs.
        val navHostFragment = supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        setupActionBarWithNavController(navController, appBarConfiguration)
        supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_arrow_back)

        // Below API 23 the toolbar keeps its default overflow icon.
        if (Build.VERSION.SDK_INT >= 23) {
            findViewById<Toolbar>(ViewIds.toolbar)
                .overflowIcon = ContextCompat.getDrawable(this, DrawableIds.ic_grey_sms_shape)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // At the start destination navigateUp returns false; then the default handling is tried,
        // and only if that also fails does onBackPressed run. Up is always reported as handled.
        if (!navController.navigateUp() && !super.onSupportNavigateUp()) {
            onBackPressed()
        }
        return true
    }
}
