/*
 * Maps the chosen dropdown position to a rotation in degrees and saves it. It then pushes the
 * stored value to the view model's orientation and refreshes the activity's playlists.
 */
package app.config.listeners

import android.view.View
import android.widget.AdapterView
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.views.ConfigFragment
import app.playlist.ui.PlaylistPrefs
import dev.dotworld.logger.Log

/** Handles the rotation-option dropdown selection. */
class ConfigOptionClickListener(private val fragment: ConfigFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Log.i("ConfigFragment", "chooseOptions: $position")
        // Position 0 does nothing. Positions 2, 3 and 4 store 90, 180 and 270. Position 1, or any
        // position above 4, stores 0.
        if (position != 0) {
            PlaylistPrefs.setDeviceOrientation(
                when (position) {
                    2 -> 90
                    3 -> 180
                    4 -> 270
                    else -> 0
                }
            )
            fragment.viewModel.orientation.value = PlaylistPrefs.getDeviceOrientation()
            // getPlaylists is called twice, and the !! relies on the second call still returning
            // non-null.
            if (PlaylistPrefs.getPlaylists() != null) {
                (fragment.activity as MainActivity).updatePlaylists(
                    PlaylistPrefs.getPlaylists()!!.playlists
                )
            }
        }
    }
}
