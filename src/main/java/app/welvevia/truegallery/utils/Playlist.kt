package app.welvevia.truegallery.utils

import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType

/**
 * One slideshow entry: order is its 1-based place, duration its seconds on screen (images only).
 * Every parameter has a default, so Gson builds it through the no-argument constructor.
 */
data class Playlist(
    val name: String = "",
    val path: String = "",
    val type: UwMediaPickerMediaType = UwMediaPickerMediaType.IMAGE,
    val order: Int = 0,
    var duration: Int = 0
)

/** The saved playlist, as stored under "play_list". */
data class ListOfPlayLists(val playlists: List<Playlist> = emptyList())
