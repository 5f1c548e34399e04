/*
 * Function object whose result depends on kind: kind 2 cleans up after a cancelled pick and
 * returns Unit, and every other kind builds a media provider from the owner fragment's context.
 */
package androidx.lifecycle

import androidx.fragment.app.Fragment
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.R
import com.beltelio.uwmediapicker.provider.GalleryMediaDataProvider
import dev.dotworld.logger.Log

/** Kind 2: the picker was cancelled (owner MainActivity). Kind 3: the TV gallery's media provider. */
class o0_2(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> {
            val activity = owner as MainActivity
            Log.i("MainActivity", "media picker cancelled")
            // Nothing was saved: the activity stays on (or returns to) its config screen.
            activity.sharedModel.selectedMedia.clear()
            // Only navigates when elsewhere, so a config screen already shown isn't pushed a
            // second time; a null destination also navigates.
            if (activity.navigator.currentDestination?.id != R.id.configFragment) {
                activity.navigator.navigate(R.id.configFragment, activity.sharedModel.navArgs)
            }
            Unit
        }
        else -> GalleryMediaDataProvider((owner as Fragment).requireContext())
    }
}
