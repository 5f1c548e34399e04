/*
 * Wraps a fragment so callers navigate by destination id; controllerOf is the static factory for
 * Java callers.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Navigates from a fragment through the NavController of its nav host. */
class FragmentNavigation(private val fragment: Fragment) {
    fun h(destinationId: Int, args: Bundle?) {
        // Finds the controller anew on each call.
        NavHostFragment.findNavController(fragment).navigate(destinationId, args)
    }

    companion object {
        @JvmStatic
        fun controllerOf(fragment: Fragment) = FragmentNavigation(fragment)
    }
}
