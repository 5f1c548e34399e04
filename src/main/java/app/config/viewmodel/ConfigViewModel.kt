/*
 * Steps a slideshow through its playlist by order. getPlaylist keeps the list, and loadConfig
 * advances selected_order and republishes the list through config so observers open the next
 * entry. mediaTypeOf resolves what kind of entry that is.
 */
package app.config.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.welvevia.truegallery.utils.Playlist
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaModel
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType

/** State shared by the activity and its fragments: the playlist, the entry on screen, the angle. */
class ConfigViewModel : ViewModel() {
    val TAG = "ConfigViewModel"

    /** Order of the entry on screen. */
    var selected_order = 1

    val getPlaylist = MutableLiveData<List<Playlist>>()

    /** The playlist again, published by loadConfig after each step so the next entry is chosen. */
    val config = MutableLiveData<List<Playlist>>()

    /** Arguments handed to each navigation. */
    @JvmField
    var navArgs: Bundle? = null

    val filter: Bundle?
        get() = navArgs

    /** Screen angle in degrees (0, 90, 180, 270). */
    val orientation = MutableLiveData<Int>()

    val deviceOrientation: MutableLiveData<Int>
        get() = orientation

    /** The picker's selection, listed by the confirm screen. */
    @JvmField
    val selectedMedia: MutableList<UwMediaPickerMediaModel> = ArrayList()

    /** Moves to the entry with the next higher order, from the last back to the first. */
    fun loadConfig() {
        val playlists = getPlaylist.value.orEmpty()
        // Orders 1, 3, 5 with 3 selected give 5; with 5 selected none is higher, so it wraps to 1;
        // an empty list gives 1.
        selected_order = playlists.map { it.order }.filter { it > selected_order }.minOrNull()
            ?: playlists.minOfOrNull { it.order } ?: 1
        // Set even when unchanged, which still notifies config's observers; setValue must run on
        // the main thread.
        config.value = playlists
    }

    /** Type of the selected entry of the list, null when none has the selected order. */
    fun mediaTypeOf(playlists: List<Playlist>) =
        ConfigPlaylistLookup(this, 0).invoke(playlists) as UwMediaPickerMediaType?
}
