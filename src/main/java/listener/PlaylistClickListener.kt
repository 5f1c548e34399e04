/*
 * Copies the adapter's rows with fresh orders, saves them, closes the confirm screen and passes
 * the same list to the main activity.
 */
package listener

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.playlist.ui.PlaylistAdapter
import app.playlist.ui.PlaylistPrefs
import app.welvevia.truegallery.MainActivity
import app.welvevia.truegallery.utils.ListOfPlayLists
import app.welvevia.truegallery.utils.Playlist

/**
 * The confirm screen's set button: saves the rows in their shown order (orders 1..n) as the
 * playlist, closes the screen through the adapter's owner callback and hands the list to the
 * activity to play.
 */
class PlaylistClickListener(private val adapter: PlaylistAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Orders follow row positions, not the orders the rows held: three rows become 1, 2, 3. A
        // row that is not a Playlist makes the cast throw.
        val playlists = adapter.playlists.mapIndexed { index, entry -> (entry as Playlist).copy(order = index + 1) }
        PlaylistPrefs.savePlaylists(ListOfPlayLists(playlists))
        val activity = FragmentManager.findFragment<Fragment>(view).requireActivity() as MainActivity
        adapter.owner.invoke()
        activity.updatePlaylists(playlists)
    }
}
