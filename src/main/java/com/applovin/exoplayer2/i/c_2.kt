package com.applovin.exoplayer2.i

/** The cues decoder's pool of output buffers: a released buffer is cleared and kept for reuse. */
class c_2 {
    @JvmField
    val availableOutputBuffers = ArrayDeque<k>()

    companion object {
        @JvmStatic
        fun qQqq99qq(decoder: c_2, buffer: k) {
            buffer.a()
            decoder.availableOutputBuffers.addFirst(buffer)
        }
    }
}
