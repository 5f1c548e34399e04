/*
 * Runnable that carries out one deferred UI action picked by caseId on target, which each case
 * casts to the type it needs, so a target of another type throws ClassCastException. Cases 10 and
 * 11 load a media-picker config, turn it into a media type and navigate on that basis. Any caseId
 * other than 0, 5, 9, 10, 11, 12 or 18 does nothing.
 */
package androidx.activity

import android.content.Context
import android.os.HandlerThread
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.R
import app.welvevia.truegallery.utils.ListOfPlayLists
import app.welvevia.truegallery.views.ImageFragment
import app.welvevia.truegallery.views.VideoFragment
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType
import com.jakewharton.processphoenix.ProcessPhoenix
import galleryui.GalleryMediaTVFragment
import app.playlist.ui.PlaylistPrefs

public class d_2(val target: Any, val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            // Case 0 makes the activity rebuild its options menu.
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            5 -> {
                val v = target as View
                // The view's own context supplies the input method service, and flags 0 asks for
                // the keyboard with no extra show flags.
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                imm.showSoftInput(v, 0)
            }
            9 -> {
                val v = target as MainActivity
                // Runs only when the activity allows playlist updates and stored playlists exist;
                // the stored list is then read a second time for the update.
                if (v.canUpdatePlaylists() && PlaylistPrefs.getPlaylists() != null) {
                    val playlists: ListOfPlayLists = PlaylistPrefs.getPlaylists()!!
                    v.updatePlaylists(playlists.playlists)
                }
            }
            10 -> {
                val v = target as ImageFragment
                var configSelectedMediaType: UwMediaPickerMediaType? = null
                // The config is loaded before it is mapped to a media type through LiveData
                // observed with the fragment's view lifecycle.
                v.viewModel.loadConfig()
                val viewModel = v.viewModel
                viewModel.config.map { viewModel.mediaTypeOf(it) }
                    .observe(v.viewLifecycleOwner) { configSelectedMediaType = it }
                // The target comes from whatever the observer has stored when this check runs:
                // IMAGE and VIDEO go to their own fragments, while null or any other value goes to
                // defaultFragment, and every branch passes the view model's filter along.
                when(configSelectedMediaType){
                    UwMediaPickerMediaType.IMAGE -> {
                        v.findNavController().navigate(R.id.imageFragment, v.viewModel.filter)
                    }
                    UwMediaPickerMediaType.VIDEO -> {
                        v.findNavController().navigate(R.id.videoFragment, v.viewModel.filter)
                    }
                    else -> {
                        v.findNavController().navigate(R.id.defaultFragment, v.viewModel.filter)
                    }
                }
            }
            11 -> {
                // Same flow as case 10, but for a VideoFragment target.
                val v = target as VideoFragment
                var configSelectedMediaType: UwMediaPickerMediaType? = null
                v.viewModel.loadConfig()
                val viewModel = v.viewModel
                viewModel.config.map { viewModel.mediaTypeOf(it) }
                    .observe(v.viewLifecycleOwner) { configSelectedMediaType = it }
                when(configSelectedMediaType){
                    UwMediaPickerMediaType.IMAGE -> {
                        v.findNavController().navigate(R.id.imageFragment, v.viewModel.filter)
                    }
                    UwMediaPickerMediaType.VIDEO -> {
                        v.findNavController().navigate(R.id.videoFragment, v.viewModel.filter)
                    }
                    else -> {
                        v.findNavController().navigate(R.id.defaultFragment, v.viewModel.filter)
                    }
                }
            }
            12 -> {
                val fragment = target as GalleryMediaTVFragment
                // Restarts the app's process, starting from the fragment's context.
                ProcessPhoenix.triggerRebirth(fragment.context)
            }
            // Ends the thread's looper, which drops any messages still queued.
            18 -> (target as HandlerThread).quit()
        }
    }
}
