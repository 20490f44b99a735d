/*
 * About screen, inflated from its layout resource through the Fragment constructor; its only
 * behaviour is the change log link set up in onViewCreated, which needs a NavController from an
 * enclosing nav host.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.resources3.ResourceIds
import app.resources3.ViewIds
import email.home.allmail.launcher.R

class AboutFragment : Fragment(ResourceIds.fragment_about) {
    // The change log entry leads along the graph's aboutScreen -> changelogScreen action.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.changelog).setOnClickListener { findNavController().navigate(ViewIds.action_aboutScreen_to_changelogScreen) }
    }
}
