/*
 * Wraps a NavHostFragment's controller with a queue for navigations asked for after state is
 * saved. The owner replays them with runPending, and listen reports each destination change to a
 * ClearPendingAction.
 */
package nav

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.ui.callbacks.ClearPendingAction

/** A destination of the graph, by id. */
class Destination(@JvmField val id: Int)

/**
 * The activity's navigator over the nav host's NavController. A navigation asked for while the
 * host has saved its state (the NavController would drop it) waits in pendingActions until
 * runPending; any destination change drops what still waits.
 */
class Router(private val host: NavHostFragment) {
    @JvmField
    val pendingActions: MutableList<Runnable> = ArrayList()

    val currentDestination: Destination?
        get() = host.navController.currentDestination?.let { Destination(it.id) }

    fun navigate(id: Int, args: Bundle?) {
        if (host.childFragmentManager.isStateSaved) {
            // Queues a retry of navigate itself, so at replay it checks the saved state again.
            pendingActions.add(Runnable { navigate(id, args) })
        } else {
            host.navController.navigate(id, args)
        }
    }

    fun runPending() {
        // Copies and clears before running, so an action that queues again lands in the new list
        // rather than looping.
        val actions = ArrayList(pendingActions)
        pendingActions.clear()
        actions.forEach { it.run() }
    }

    fun listen(listener: ClearPendingAction) {
        host.navController.addOnDestinationChangedListener { _, destination, _ ->
            listener.onDestinationChanged(this, Destination(destination.id))
        }
    }
}
