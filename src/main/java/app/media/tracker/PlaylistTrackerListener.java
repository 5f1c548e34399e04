/*
 * Reacts to a playlist load error for the tracker it was given. When tracker.t is null, it counts
 * the variants in tracker.r whose entry in tracker.l is still excluded at the current elapsed
 * time. It passes that count and the error info to e5.e_2.G, and an option of kind 2 is applied to
 * the entry for the failing uri. The return value is always false, and b() detaches the listener
 * from tracker.m.
 */
package app.media.tracker;

import android.net.Uri;
import android.os.SystemClock;

import androidx.recyclerview.widget.v0_2;

import j4.g0_2;
import j4.v_2;

import java.util.HashMap;
import java.util.List;

import app.media.tracker.b_2;
import app.media.tracker.c_2;
import app.media.tracker.k_2;
import app.media.tracker.l_2;
import app.media.tracker.q_2;

public final class PlaylistTrackerListener implements q_2 {

    public final c_2 tracker;

    public PlaylistTrackerListener(c_2 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void b() {
        // Removes this instance from tracker.m, the collection it sits in on the tracker.
        this.tracker.m.remove(this);
    }

    @Override
    public final boolean c(Uri uri, v_2 loadErrorInfo, boolean forceRetry) {
        c_2 tracker = this.tracker;
        // Only when tracker.t is null does anything change; otherwise the method just returns
        // false.
        if (tracker.t == null) {
            long nowMs = SystemClock.elapsedRealtime();
            l_2 playlistSnapshot = tracker.r;
            int actualPrimaryTrackGroupIndex = g0_2.a;
            List variants = playlistSnapshot.e;
            int excludedGroups = 0;
            int index = 0;
            HashMap activePlaylistReplacements = tracker.l;

            // Count the variants whose playlists are still excluded
            while (index < variants.size()) {
                b_2 replacement = (b_2) activePlaylistReplacements.get(((k_2) variants.get(index)).a);
                // A variant with no entry in tracker.l is not counted. For example, with three
                // variants where two entries have p_2 later than now, excludedGroups ends at 2.
                if (replacement != null && nowMs < replacement.p_2) {
                    ++excludedGroups;
                }
                index++;
            }

            // Passes 1, 0, the total variant count and the excluded count to v0_2.
            v0_2 fallbackSelection = new v0_2(1, 0, tracker.r.e.size(), excludedGroups);
            z2.e_2 fallbackOption = e5.e_2.G(fallbackSelection, loadErrorInfo);
            // A null option, or one whose a is not 2, leaves every entry unchanged. An entry is
            // updated only when one exists for this uri.
            if (fallbackOption != null && (fallbackOption.a == 2)) {
                b_2 playlistInTrouble = (b_2) activePlaylistReplacements.get(uri);
                if (playlistInTrouble != null) {
                    b_2.a(playlistInTrouble, fallbackOption.b);
                }
            }
        }

        // Returns false on every path, whether or not an entry was updated.
        return false;
    }
}
