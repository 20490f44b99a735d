package app.network

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** registerUser signs the device id, the API accepts it once, and the app keeps the registered id. */
@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    @Test
    fun registerUserReachesTheApiAndStoresTheId() {
        val api = device.startApiServer()
        try {
            runBlocking { UserManager.registerUser() }

            val deviceId = getDeviceId2()
            assertEquals(setOf(deviceId), api.users)
            assertEquals(deviceId, MMKV.defaultMMKV().decodeString("pref_firebase_installations_id"))
        } finally {
            api.server.stop(0)
        }
    }
}
