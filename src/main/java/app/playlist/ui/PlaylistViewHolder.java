/*
 * Keeps the h_2 row binding for PlaylistAdapter and hands its q() root view to RecyclerView.
 */
package app.playlist.ui;

import androidx.recyclerview.widget.RecyclerView;

import g.h_2;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public final h_2 binding;

    public PlaylistViewHolder(h_2 binding) {
        super(binding.q());
        this.binding = binding;
    }
}
