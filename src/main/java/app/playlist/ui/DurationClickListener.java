/*
 * Opens a time picker dialog when a playlist row's duration is tapped. The dialog is preset with
 * that entry's current duration split into hours, minutes and seconds. It is shown through the
 * adapter's fragment manager, and a DurationFormatter built from the row binding, adapter and
 * bound position receives its callback.
 */
package app.playlist.ui;

import android.view.View;

import app.welvevia.truegallery.utils.Playlist;

import g.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class DurationClickListener implements View.OnClickListener {
    public final Playlist playlist;
    public final PlaylistAdapter adapter;
    public final h_2 binding;
    public final int position;

    public DurationClickListener(Playlist playlist, PlaylistAdapter adapter, h_2 binding, int position) {
        this.playlist = playlist;
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        Playlist playlist = this.playlist;
        // These checks fail fast if any captured value is null.
        Intrinsics.checkNotNullParameter(playlist, "$playlist");
        PlaylistAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        h_2 binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        int position = this.position;
        s1.e_2 dialog = new s1.e_2();
        dialog.v = "Select Duration";
        dialog.setCancelable(false);
        // The duration is in seconds. For example, 3725 gives 1 hour, (3725 % 3600) / 60 = 2
        // minutes and 3725 % 60 = 5 seconds.
        int hours = playlist.getDuration() / 3600;
        int minutes = playlist.getDuration() % 3600 / 60;
        int secs = playlist.getDuration() % 60;
        dialog.o = hours;
        dialog.p_2 = minutes;
        dialog.q = secs;
        // The position is the index from bind time, so it can be stale if the list has changed
        // since then.
        dialog.m = new DurationFormatter(binding, adapter, position);
        dialog.n = "Select";
        // The tag time_dialog names this dialog in the adapter's fragment manager.
        dialog.show(adapter.fragmentManager, "time_dialog");
    }
}
