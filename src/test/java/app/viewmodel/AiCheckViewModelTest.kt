package app.viewmodel

import android.os.Looper
import com.tencent.mmkv.MMKV
import device.AppRunner
import inject.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.net.URI

/** The AI check sends the signed prompt to the app's API (api/v1/Chat) and reports the answer as SUCCESS. */
@RunWith(AppRunner::class)
class AiCheckViewModelTest {
    @Test
    fun checkReturnsTheApiAnswer() {
        ContextHolder.application = RuntimeEnvironment.getApplication()
        MMKV.initialize(ContextHolder.application)
        // The API client is made once per process, on the first app.api.url: reuse that port if a test set it.
        val api = ApiServer(System.getProperty("app.api.url")?.let { URI(it).port } ?: 0)
        api.server.start()
        try {
            System.setProperty("app.api.url", "http://127.0.0.1:${api.server.address.port}/")
            val results = mutableListOf<Pair<CheckStatus, String>>()
            val viewModel = AiCheckViewModel()
            viewModel.results.observeForever { results.add(it) }

            viewModel.doCheckEmail("I has a cat. The cat likes cats")
            val deadline = System.currentTimeMillis() + 10_000
            while (results.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertEquals(listOf(CheckStatus.SUCCESS to "8 words, 2 sentences."), results)
        } finally {
            api.server.stop(0)
        }
    }
}
