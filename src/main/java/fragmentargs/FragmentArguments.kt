package fragmentargs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Sets the fragment's arguments from the pairs and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg argumentPairs: Pair<String, Any?>): T = apply {
    arguments = bundleOf(*argumentPairs)
}
