package app.ui.callbacks

import app.welvevia.orientation.RotateLayout
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.utils.Playlist

/** Callbacks that pass a received list to the activity on the UI thread or apply a rotation angle. */
class MainActivityObserver(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or empty list is ignored; a non-empty one is handed to the UI thread.
                val playlists = value as List<Playlist>?
                if (!playlists.isNullOrEmpty()) {
                    activity.runOnUiThread(PlaylistTask(activity, playlists, 1))
                }
            }
            else -> {
                val rotation = value as Int?
                val rotateLayout = activity.binding.j as RotateLayout
                // The angle is assigned only when it differs from the current one.
                if (rotateLayout.angle != rotation) {
                    rotateLayout.angle = rotation!!
                }
            }
        }
    }
}
