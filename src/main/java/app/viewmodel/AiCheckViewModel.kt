/*
 * Sends user text to a remote check service and publishes the outcome as a status paired with
 * answer text. doCheckEmail first tests connectivity on the calling thread. When a network is up,
 * it signs and sends the request on the IO dispatcher. Each handled path posts one pair to results
 * for observers to read.
 */
package app.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.eventlog.EventLogger
import app.model.CheckEmailResponse
import app.network.ApiHolder
import app.network.AppContext
import app.network.getDeviceId2
import app.notification.launch.SingleEventLiveData
import app.notification.launch.SplashNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AiCheckViewModel : ViewModel() {
    /**
     * Updated with postValue so the IO coroutine can write to it. The string is empty for every
     * status except SUCCESS.
     */
    val results = SingleEventLiveData<Pair<CheckStatus, String>>()

    fun doCheckEmail(content: String) {
        val connectivityManager = SplashNotifier.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.activeNetworkInfo
        // The network must be both available and connected. A missing ConnectivityManager or no
        // active network also counts as offline, and then nothing is sent.
        val hasNetwork = networkInfo?.isAvailable == true && networkInfo.isConnected
        if (!hasNetwork) {
            val noNetwork = Pair(CheckStatus.NO_NETWORK, "")
            results.postValue(noNetwork)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val task = runCatching {
                val deviceId = getDeviceId2()
                // Request signature: MD5 over content, device id and a shared secret
                val secretKey = "SIGNING_SECRET_PLACEHOLDER"
                // Example: content "hi" with device id "d1" signs "hid1" followed by the secret.
                val stringToSign = content + deviceId + secretKey
                val md5Value = AppContext.md5(stringToSign.toByteArray(Charsets.UTF_8))
                val props = HashMap<String, Any>()
                props["uid"] = deviceId
                props["prompt_var"] = content
                props["md5"] = md5Value
                EventLogger.logBundleEvent(null, "start_check")
                ApiHolder.apiService.value.sendChat(props)
            }

            // A response counts as a success only when getRet() is 200. Any other code posts ERROR
            // with empty text, as an exception from the request does.
            if (task.isSuccess) {
                val response = task.getOrThrow()
                if (response.getRet() == 200) {
                    // A null data body or a null answer still gives SUCCESS, with an empty string.
                    val data = response.getData() as CheckEmailResponse?
                    val answer = data?.answer.orEmpty()
                    results.postValue(Pair(CheckStatus.SUCCESS, answer))
                } else {
                    results.postValue(Pair(CheckStatus.ERROR, ""))
                }
            }

            if (task.isFailure) {
                results.postValue(Pair(CheckStatus.ERROR, ""))
            }
        }
    }
}
