package app.welvevia.truegallery.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.d_2
import androidx.appcompat.widget.y0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.k_2
import androidx.lifecycle.u0_2
import app.welvevia.truegallery.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import dev.dotworld.logger.Log
import util.Utils
import app.config.viewmodel.ConfigPlaylistLookup
import app.config.viewmodel.ConfigViewModel

class VideoFragment : Fragment() {

    private var _binding: y0_2? = null
    /**
     * Assigned in onViewCreated, and in onStart after onStop released it. onStop checks
     * isInitialized, so it never releases a player that was never built.
     */
    lateinit var player: ExoPlayer
    val viewModel: ConfigViewModel by activityViewModels()
    val handler = Handler(Looper.getMainLooper())
    val cleanupRunnable = d_2(this, 11)

    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_video, container, false)
        val videoView = Utils.findChildViewById<PlayerView>(view, R.id.video_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.video_view)
            )
        _binding = y0_2(view as FrameLayout, videoView, 12)

        Log.i("Video Fragment", "OnCreateView Triggered")

        return binding.j as FrameLayout
    }

    override fun onStart() {
        super.onStart()
        // A view kept through onStop has no binding and a released player: a new player plays the
        // current entry again.
        val playerView = view?.findViewById<PlayerView>(R.id.video_view)
        if (_binding == null && playerView != null) {
            player = ExoPlayer.Builder(requireContext()).build()
            playerView.player = player
            viewModel.getPlaylist.value?.let { k_2(this, 3).invoke(ConfigPlaylistLookup(viewModel, 1).invoke(it)) }
        }
    }

    override fun onStop() {
        super.onStop()
        if (::player.isInitialized) {
            // A released ExoPlayer cannot be used again. A new one is built in onStart or
            // onViewCreated.
            player.release()
        }
        _binding = null
        // Removing callbacks keeps a pending cleanupRunnable from running after the fragment has
        // stopped.
        handler.removeCallbacks(cleanupRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("Video Fragment", "You have reached video")

        // Every new view gets a fresh player, which is attached to the PlayerView on the next
        // line.
        player = ExoPlayer.Builder(requireContext()).build()
        (binding.k as PlayerView).player = player

        val model = viewModel
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and never reaches a view that is gone.
        Utils.transform(model.getPlaylist, ConfigPlaylistLookup(model, 1))
            .observe(viewLifecycleOwner, u0_2(3, k_2(this, 3)))
    }
}
