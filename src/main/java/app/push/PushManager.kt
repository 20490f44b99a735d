package app.push

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import email.home.allmail.launcher.network.UserManager

/** Push messages: the Firebase Messaging instance and the token it hands out, which goes to the app's backend. */
class PushManager private constructor() {
    val messaging: FirebaseMessaging get() = FirebaseMessaging.getInstance()

    fun onTokenResult(activity: Activity, task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.let { UserManager.sendFcmToken(it) }
        }
    }

    companion object {
        private val shared by lazy { PushManager() }

        @JvmStatic
        fun getInstance(): PushManager = shared
    }
}
