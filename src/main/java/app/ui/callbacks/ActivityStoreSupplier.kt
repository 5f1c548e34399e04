package app.ui.callbacks

import androidx.activity.m_2

/** Supplies values of an activity for view-model delegates. */
class ActivityStoreSupplier(private val activity: m_2, private val kind: Int) : () -> Any? {
    /**
     * Kind 0 returns s(); any other kind returns the view-model store.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.s()
        else -> activity.getViewModelStore()
    }
}
