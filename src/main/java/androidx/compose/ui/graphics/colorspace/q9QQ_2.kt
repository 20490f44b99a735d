package androidx.compose.ui.graphics.colorspace

/** Shared single-object callback; each use casts [QQ9Q9q] to the object it works on. */
class q9QQ_2(@JvmField val QQ9Q9q: Any?) : ralnelin.ViewPreDrawWatcher.Callback2
