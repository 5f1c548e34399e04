/*
 * Finds the playlist whose order equals the view model's selected_order. Kind 0 logs and returns
 * that playlist's type, and other kinds return the playlist itself. Both return null when nothing
 * matches.
 */
package app.config.viewmodel

import app.welvevia.truegallery.utils.Playlist
import dev.dotworld.logger.Log

/** Selects the chosen playlist or its type from the loaded playlist list. */
class ConfigPlaylistLookup(private val viewModel: ConfigViewModel, private val kind: Int) : (List<Playlist>) -> Any? {
    override fun invoke(value: List<Playlist>): Any? {
        return when (kind) {
            0 -> {
                Log.d(viewModel.TAG, "viewmodel ${viewModel.selected_order}")
                // find takes the first match, so duplicate orders resolve to the earliest entry.
                val type = value.find { it.order == viewModel.selected_order }?.type
                Log.d(viewModel.TAG, "$type ")
                type
            }
            else -> value.find { it.order == viewModel.selected_order }
        }
    }
}
