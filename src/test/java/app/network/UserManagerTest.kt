package app.network

import com.tencent.mmkv.MMKV
import inject.ContextHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiServer

/** registerUser signs the device id, the API accepts it once, and the app keeps the registered id. */
@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    @Test
    fun registerUserReachesTheApiAndStoresTheId() {
        ContextHolder.application = RuntimeEnvironment.getApplication()
        MMKV.initialize(ContextHolder.application)
        val api = ApiServer(0)
        api.server.start()
        try {
            System.setProperty("app.api.url", "http://127.0.0.1:${api.server.address.port}/")
            runBlocking { UserManager.registerUser() }

            val deviceId = getDeviceId2()
            assertEquals(setOf(deviceId), api.users)
            assertEquals(deviceId, MMKV.defaultMMKV().decodeString("pref_firebase_installations_id"))
        } finally {
            api.server.stop(0)
        }
    }
}
