/*
 * Wires the app's one screen. onCreate loads the stored preferences, inflates the rotating root,
 * connects the router and observes the shared view model's angle. setPlaylist resets the shared
 * model to a list's lowest order. On a later main-thread message, openSelected navigates to the
 * image or video screen matching that entry's type. isConfigAllowed and onConfigNotAllowed hold
 * back settings while a guided step or the TV gallery is showing.
 */
package app.welvevia.truegallery

import android.app.UiModeManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.d_2
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.y0_2
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.u0_2
import androidx.navigation.fragment.NavHostFragment
import app.config.viewmodel.ConfigViewModel
import app.playlist.ui.PlaylistPrefs
import app.ui.callbacks.ClearPendingAction
import app.ui.callbacks.ConfigTapListener
import app.ui.callbacks.MainActivityObserver
import app.welvevia.orientation.RotateLayout
import app.welvevia.truegallery.utils.Playlist
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType
import galleryui.GalleryMediaTVFragment
import j1.b_2
import nav.Router

/**
 * Hosts the nav graph in home_nav_fragment inside a RotateLayout turned to the stored angle, and
 * plays the playlist it is given: each entry opens the image or video screen, which moves on.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Read once in onCreate to detect a television.
     */
    lateinit var uiModeManager: UiModeManager

    /** j: the RotateLayout root, k: the view taking taps over the slideshow. */
    lateinit var binding: y0_2

    lateinit var navigator: Router
        private set

    /**
     * Scoped to this activity, so it survives configuration changes and is the same instance on
     * every access.
     */
    val sharedModel: ConfigViewModel by viewModels()

    val hostFragmentManager: FragmentManager
        get() = supportFragmentManager

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super, so fragments restored there can read the preferences.
        PlaylistPrefs.preferences = b_2(this)
        super.onCreate(savedInstanceState)
        uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // The layout's root must be a RotateLayout, or the cast throws.
        val root = layoutInflater.inflate(R.layout.activity_main, null, false) as RotateLayout
        val tapView = root.findViewById<View>(R.id.tap_view)!!
        binding = y0_2(root, tapView, 1)
        setContentView(root)
        // Set after setContentView; the setter snaps stored values to a quarter turn.
        root.angle = PlaylistPrefs.getDeviceOrientation()
        navigator = Router(supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment)
        navigator.listen(ClearPendingAction(this))
        // Tied to this activity's lifecycle, so updates arrive only while it is started and stop
        // once it is destroyed.
        sharedModel.orientation.observe(this, u0_2(1, MainActivityObserver(this, 1)))
        tapView.setOnClickListener(ConfigTapListener(this))
        // 4: television, where the remote's centre key clicks the focused view
        if (uiModeManager.currentModeType == 4) {
            tapView.requestFocus()
        }
        // Runs after onCreate returns, on the main thread.
        handler.post(d_2(this, 9))
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigator.runPending()
    }

    /**
     * A null current destination counts as not being on defaultFragment.
     */
    fun canUpdatePlaylists() = !isFinishing && navigator.currentDestination?.id == R.id.defaultFragment

    fun updatePlaylists(playlists: List<Playlist>) = setPlaylist(playlists)

    /** Starts the list from its first entry; an empty list only stops the slideshow at its next step. */
    fun setPlaylist(playlists: List<Playlist>) {
        val model = sharedModel
        // Orders 4, 2, 7 select 2; an empty list selects 1.
        model.selected_order = playlists.minOfOrNull { it.order } ?: 1
        model.getPlaylist.value = playlists
        model.config.value = playlists
        // Posted, so fragment changes already asked for (a screen closing) are done first.
        handler.post { openSelected() }
    }

    private fun openSelected() {
        val model = sharedModel
        // Anything but IMAGE or VIDEO, null included, leaves the current screen as it is.
        val id = when (model.config.value?.let { model.mediaTypeOf(it) }) {
            UwMediaPickerMediaType.IMAGE -> R.id.imageFragment
            UwMediaPickerMediaType.VIDEO -> R.id.videoFragment
            else -> return
        }
        navigator.navigate(id, model.navArgs)
    }

    /** False while a guided step or the TV gallery is on screen. */
    fun isConfigAllowed() = supportFragmentManager.fragments.none {
        (it is GuidedStepSupportFragment || it is GalleryMediaTVFragment) && it.isVisible
    }

    fun onConfigNotAllowed() {
        Toast.makeText(this, "Close the open settings first", Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val sharedState = 0
    }
}
