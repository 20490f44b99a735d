// Stand-in for AppLovin's shaded ExoPlayer BinarySearchSeeker (com.applovin.exoplayer2.e.a), whose SeekTimestampConverter (d) is protected there (Kotlin: javac can't place a class in this package).
package com.applovin.exoplayer2.e

class a_2 {
    /** Converts a seek time to the target time the binary search looks for. */
    interface d {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}
