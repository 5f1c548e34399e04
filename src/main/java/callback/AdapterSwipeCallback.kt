/*
 * Lets an ItemTouchHelper drag playlist rows vertically. onMove reorders the adapter's list and
 * announces the move, and when the drag ends clearView rebinds every row.
 */
package callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistAdapter

/** Long-press drag of playlist rows up or down: the entry moves in adapter.playlists. */
class AdapterSwipeCallback(private val adapter: PlaylistAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A holder being removed or not yet laid out has no position; the move is refused.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        // From 0 to 2 in [A, B, C]: removing A leaves [B, C], and inserting at 2 gives [B, C, A].
        adapter.playlists.add(to, adapter.playlists.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Rows keep the position they were bound with (their duration click uses it): rebind the
        // same holders (a payload keeps them), so the duration labels they show stay.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Unit)
    }
}
