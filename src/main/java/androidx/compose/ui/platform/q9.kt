package androidx.compose.ui.platform

import ralnelin.RalneLin
import java.util.ArrayList

/**
 * The app's merged Runnable (placed in this package by the shrinker). The only kind created, 4,
 * runs after a list's ad placer has destroyed its ads: every filled position is forgotten.
 */
class q9(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {
    override fun run() {
        val state = (target as RalneLin).positions
        state.removePositions(ArrayList(state.filledPositions))
    }
}
