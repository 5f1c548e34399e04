package app.config.listeners

import androidx.activity.m_2
import androidx.fragment.app.Fragment
import viewmodel.CreationExtras

/** Returns the default view-model creation extras of a fragment's activity or of an activity. */
class ViewModelCreationExtrasProvider(private val owner: Any, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return when (kind) {
            // Kinds 0 to 5 need a Fragment attached to an activity, since requireActivity throws
            // otherwise. Other kinds cast the owner to m_2.
            0, 1, 2, 3, 4, 5 -> (owner as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            else -> (owner as m_2).getDefaultViewModelCreationExtras()
        }
    }
}
