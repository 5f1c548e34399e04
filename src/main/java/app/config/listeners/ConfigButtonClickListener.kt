/*
 * Handles clicks on the configuration screen's buttons, choosing behaviour by the kind given at
 * construction. Kind 0 toggles a text input between shown and hidden. Kind 1 saves a null playlist
 * set and, outside television mode, opens the media picker. Any other kind loads saved playlists
 * into the activity and navigates to the default fragment. Media picked in kind 1 reach the
 * activity through MainActivityObserver kind 0, which passes only a non-empty list on to the UI
 * thread.
 */
package app.config.listeners

import android.view.View
import androidx.lifecycle.o0_2
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.R
import app.welvevia.truegallery.utils.Playlist
import app.welvevia.truegallery.views.ConfigFragment
import app.playlist.ui.PlaylistPrefs
import app.ui.callbacks.MainActivityObserver
import com.beltelio.uwmediapicker.UwMediaPicker
import com.google.android.material.textfield.TextInputLayout
import navigation.FragmentNavigation
import results.Failures

/**
 * Click handlers for the configuration fragment's buttons.
 */
class ConfigButtonClickListener(
    private val fragment: ConfigFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // 0 is View.VISIBLE and 8 is View.GONE, so a visible field becomes gone and any
                // other state, gone or invisible, becomes visible.
                val visibility = (fragment.binding.f as TextInputLayout).visibility
                (fragment.binding.f as TextInputLayout).visibility =
                    if (visibility == 0) 8 else 0
            }
            1 -> {
                // Runs before the activity check, so the saved value is replaced even when the
                // fragment has no activity.
                PlaylistPrefs.savePlaylists(null)
                if (fragment.activity != null) {
                    val mainActivity = fragment.activity as MainActivity
                    // 4: television mode
                    if (mainActivity.uiModeManager.currentModeType != 4) {
                        // The picker allows unlimited selections. Its angle follows the saved
                        // device orientation.
                        UwMediaPicker.with(mainActivity)
                            .setGalleryMode(UwMediaPicker.GalleryMode.ImageAndVideoGallery)
                            .setAngle(PlaylistPrefs.getDeviceOrientation())
                            .setGridColumnCount(3)
                            .setMaxSelectableMediaCount(null)
                            .setLightStatusBar(false)
                            .setCancelCallback(o0_2(mainActivity, 2))
                            .launch(MainActivityObserver(mainActivity, 0))
                    }
                }
            }
            else -> {
                try {
                    val activity = fragment.activity
                    if (activity != null) {
                        val mainActivity = activity as MainActivity
                        // A missing saved set becomes an empty list, so the activity is still
                        // updated before navigation.
                        val playlists = PlaylistPrefs.getPlaylists()?.playlists ?: ArrayList<Playlist>()
                        mainActivity.updatePlaylists(playlists)
                        FragmentNavigation.controllerOf(fragment).h(R.id.defaultFragment, null)
                    }
                } catch (e: Throwable) {
                    // A failure from the cast, the update or navigation is passed to Failures.of,
                    // its result is dropped, and the click otherwise does nothing.
                    Failures.of(e)
                }
            }
        }
    }
}
