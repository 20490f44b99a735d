package email.home.allmail.launcher.ui.settings

import androidx.fragment.app.Fragment
import app.resources3.ResourceIds

/**
 * The layout id passed to the constructor is inflated by Fragment itself, so no onCreateView
 * override is needed.
 */
class AboutFragment : Fragment(ResourceIds.fragment_about)
