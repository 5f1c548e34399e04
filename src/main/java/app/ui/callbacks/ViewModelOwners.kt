package app.ui.callbacks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Lifecycle 2.6 makes the store a Kotlin property; this is its getter as a call. */
internal fun ViewModelStoreOwner.getViewModelStore(): ViewModelStore = viewModelStore
