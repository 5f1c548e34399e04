/*
 * Shows a fixed default layout and, on every resume, stores the device orientation read from
 * PlaylistPrefs into the activity-scoped view model, where other fragments of the activity can
 * read it.
 */
package app.welvevia.truegallery.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.welvevia.truegallery.R
import app.playlist.ui.PlaylistPrefs
import app.config.viewmodel.ConfigViewModel

class DefaultFragment : Fragment() {

    private val viewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // With no parent passed, the layout_ attributes on the layout root are ignored.
        val view = layoutInflater.inflate(R.layout.fragment_default, null, false)
            ?: throw NullPointerException("rootView")
        return view as ConstraintLayout
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        viewModel.orientation.value = PlaylistPrefs.getDeviceOrientation()
    }
}
