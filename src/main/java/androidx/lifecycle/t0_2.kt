/*
 * Runs on each playlist entry; delay is shared across runs, so it carries the last positive
 * duration forward.
 */
package androidx.lifecycle

import android.widget.ImageView
import app.welvevia.truegallery.R
import app.welvevia.truegallery.utils.Playlist
import app.welvevia.truegallery.views.ImageFragment
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Shows the current entry's image in the fragment and posts its hideRunnable after the entry's
 * duration (delay keeps its value when the entry has none).
 */
class t0_2(private val delay: Ref.LongRef, private val fragment: ImageFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val entry = value as Playlist? ?: return
        // Before the fragment's view exists, or after it is destroyed, the entry is skipped.
        val imageView = fragment.view?.findViewById<ImageView>(R.id.image_view) ?: return
        Glide.with(fragment).load(File(entry.path)).into(imageView)
        if (entry.duration > 0) {
            // Seconds to milliseconds: a 5-second entry gives 5000, and a following 0-second entry
            // reuses it.
            delay.element = entry.duration * 1000L
        }
        fragment.handler.removeCallbacks(fragment.hideRunnable)
        fragment.handler.postDelayed(fragment.hideRunnable, delay.element)
    }
}
