/*
 * Takes a picked hours, minutes, seconds triple, shows it as a compact label on the row and stores
 * the total seconds on the playlist at index.
 */
package app.playlist.ui

import android.widget.TextView
import app.welvevia.truegallery.utils.Playlist
import binding.ItemBinding

/** Shows a playlist item's duration and stores it on the playlist. */
class DurationFormatter(
    private val holder: ItemBinding,
    private val adapter: PlaylistAdapter,
    private val index: Int
) : (Int, Int, Int) -> Unit {
    override fun invoke(hours: Int, minutes: Int, seconds: Int) {
        // Durations under ten seconds become 10s, so 0,0,4 shows "10s" and stores 10. Seconds
        // always appear, so 1,0,0 shows "1h0s" and stores 3600.
        val seconds = if (hours == 0 && minutes == 0 && seconds < 10) 10 else seconds
        val label = "${if (hours != 0) "${hours}h" else ""}${if (minutes != 0) "${minutes}m" else ""}${seconds}s"
        (holder.durationText as TextView).text = label
        (adapter.playlists[index] as Playlist).duration = minutes * 60 + hours * 60 * 60 + seconds
    }
}
