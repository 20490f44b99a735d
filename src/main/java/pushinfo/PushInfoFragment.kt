package pushinfo

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import email.home.allmail.launcher.R
import org.koin.android.ext.android.get
import push.controller.PushController

/** What push (IMAP IDLE) needs from the user: its ongoing notification, configurable in the system settings; or push turned off. */
class PushInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_push_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.configureNotificationButton).setOnClickListener {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(intent)
        }
        // Push off for every account; the screen closes.
        view.findViewById<Button>(R.id.disablePushButton).setOnClickListener {
            get<PushController>().disablePush()
            requireActivity().finish()
        }
    }
}
