/*
 * Inflates the image layout, checks that the image view exists and binds it. On each onStart it
 * maps the activity-scoped playlist through ConfigPlaylistLookup and observes the result with this
 * fragment as lifecycle owner, passing along a shared delay that starts at 2000 ms. onStop clears
 * the binding, removes that observer and cancels any pending hideRunnable.
 */
package app.welvevia.truegallery.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.d_2
import androidx.appcompat.widget.y0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.t0_2
import androidx.lifecycle.u0_2
import app.welvevia.truegallery.R
import dev.dotworld.logger.Log
import kotlin.jvm.internal.Ref
import util.Utils
import app.config.viewmodel.ConfigPlaylistLookup
import app.config.viewmodel.ConfigViewModel

class ImageFragment : Fragment() {
    private var _binding: y0_2? = null

    /** The current entry observed since onStart; onStop removes its observer. */
    private var entry: LiveData<Any?>? = null

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val hideRunnable = d_2(this, 10)

    val viewModel: ConfigViewModel by activityViewModels()

    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_image, container, false)
        val imageView = Utils.findChildViewById<ImageView>(view, R.id.image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_view)
            )
        _binding = y0_2(view as FrameLayout, imageView, 11)

        Log.i("Image Fragment", "OnCreateView Triggered")

        return binding.j as FrameLayout
    }

    override fun onStart() {
        super.onStart()
        // Default image delay, shared with the playlist observer
        val delay = Ref.LongRef()
        // LongRef is a mutable holder, so one value in milliseconds is shared with the code it is
        // passed to.
        delay.element = 2000L

        Log.i("Image Fragment", "You have reached Image fragment")
        val model = viewModel
        Utils.transform(model.getPlaylist, ConfigPlaylistLookup(model, 1))
            .also { entry = it }.observe(this, u0_2(2, t0_2(delay, this, 2)))
    }

    override fun onStop() {
        super.onStop()
        // After this, binding throws until onCreateView runs again.
        _binding = null
        // The next onStart observes anew, so this start's observer must not stay.
        entry?.removeObservers(this)
        // Without this, a hide posted before the stop could still run afterwards.
        handler.removeCallbacks(hideRunnable)
    }
}
