package app.viewmodel

import device.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The AI check sends the signed prompt to the app's API (api/v1/Chat) and reports the answer as SUCCESS. */
@RunWith(AppRunner::class)
class AiCheckViewModelTest {
    @Test
    fun checkReturnsTheApiAnswer() {
        val api = device.startApiServer()
        try {
            val results = mutableListOf<Pair<CheckStatus, String>>()
            val viewModel = AiCheckViewModel()
            viewModel.results.observeForever { results.add(it) }

            viewModel.doCheckEmail("I has a cat. The cat likes cats")
            device.waitFor { results.isNotEmpty() }

            assertEquals(listOf(CheckStatus.SUCCESS to "8 words, 2 sentences."), results)
        } finally {
            api.server.stop(0)
        }
    }
}
