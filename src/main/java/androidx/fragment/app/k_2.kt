/*
 * Serves both as the entry observer's function and as the player's listener, so the same object
 * that starts playback also hears it end.
 */
package androidx.fragment.app

import android.net.Uri
import app.welvevia.truegallery.utils.Playlist
import app.welvevia.truegallery.views.VideoFragment
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

/** Plays the current entry's video in the fragment's player and posts cleanupRunnable at its end. */
class k_2(private val fragment: VideoFragment, private val kind: Int) : (Any?) -> Unit, Player.Listener {
    override fun invoke(value: Any?) {
        // A null value leaves the player untouched.
        val entry = value as Playlist? ?: return
        val player = fragment.player
        // Added once: the player keeps one registration per listener.
        player.addListener(this)
        // The entry's path is read as a local file.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(entry.path))))
        player.prepare()
        player.play()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // Removed first, so repeated end events leave only one cleanup queued.
            fragment.handler.removeCallbacks(fragment.cleanupRunnable)
            fragment.handler.post(fragment.cleanupRunnable)
        }
    }
}
