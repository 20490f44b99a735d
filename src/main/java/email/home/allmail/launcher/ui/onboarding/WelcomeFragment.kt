package email.home.allmail.launcher.ui.onboarding

import androidx.fragment.app.Fragment

/** The first-run welcome screen; its buttons lead on to adding an account or importing settings. */
class WelcomeFragment : Fragment()
