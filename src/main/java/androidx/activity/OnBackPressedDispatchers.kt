/*
 * Helpers on the back dispatcher that forward a back press or force its enabled-callback state to
 * refresh.
 */
package androidx.activity

/** Back invoked: the last enabled callback handles it, or the fallback runs. */
internal fun OnBackPressedDispatcher.b() = onBackPressed()

/** Re-reads which callbacks are enabled: adding and removing a disabled callback makes the dispatcher do so. */
internal fun OnBackPressedDispatcher.updateEnabledCallbacks() {
    // Created disabled, so even while registered it can't take a back press.
    val probe = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = Unit
    }
    addCallback(probe)
    probe.remove()
}
