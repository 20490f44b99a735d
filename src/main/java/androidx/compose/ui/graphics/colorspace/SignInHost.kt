package androidx.compose.ui.graphics.colorspace

/**
 * Holder of the object an init step hands on; InitCallbackCoroutine reads the application
 * context from it.
 */
open class SignInHost(@JvmField val context: Any?)
