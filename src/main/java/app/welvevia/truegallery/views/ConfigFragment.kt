/*
 * Inflates the configuration screen, confirms that each required child view exists and keeps them
 * in a binding that lives from onCreateView until onDestroyView. Once the view exists, an
 * AmazingSpinner is filled with the orientation strings and given an item listener built with this
 * fragment. Three image views each get a ConfigButtonClickListener with this fragment and a
 * distinct index of 0, 1 or 2. The view model comes from the activity, so other fragments of the
 * same activity share it.
 */
package app.welvevia.truegallery.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.e4_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.welvevia.truegallery.R
import com.google.android.material.textfield.TextInputLayout
import com.rosemaryapp.amazingspinner.AmazingSpinner
import app.config.listeners.ConfigButtonClickListener
import app.config.listeners.ConfigOptionClickListener
import util.Utils
import app.config.viewmodel.ConfigViewModel

class ConfigFragment : Fragment() {

    private var _binding: e4_2? = null
    val viewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_config, container, false)
        // Id of the child view being looked up, named in the error if it is missing
        var id = R.id.cancel
        // Each lookup runs only when the one before it found its view, and id is moved forward
        // first, so the final throw names the first missing view: if cancel and choose_media exist
        // but layout1 does not, id is R.id.layout1 when the throw is reached.
        val cancel = Utils.findChildViewById<ImageView>(view, R.id.cancel)
        if (cancel != null) {
            id = R.id.choose_media
            val chooseMedia = Utils.findChildViewById<ImageView>(view, R.id.choose_media)
            if (chooseMedia != null) {
                id = R.id.layout1
                val layout1 = Utils.findChildViewById<LinearLayout>(view, R.id.layout1)
                if (layout1 != null) {
                    id = R.id.orientation
                    val orientation = Utils.findChildViewById<ImageView>(view, R.id.orientation)
                    if (orientation != null) {
                        id = R.id.orientation_layout
                        val orientationLayout = Utils.findChildViewById<TextInputLayout>(view, R.id.orientation_layout)
                        if (orientationLayout != null) {
                            id = R.id.select_orientation
                            val selectOrientation = Utils.findChildViewById<AmazingSpinner>(view, R.id.select_orientation)
                            if (selectOrientation != null) {
                                // The cast fails with a ClassCastException if the layout root is
                                // not a ConstraintLayout.
                                val root = view as ConstraintLayout
                                _binding = e4_2(root, cancel, chooseMedia, layout1, orientation, orientationLayout, selectOrientation)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The non-null assertion throws if binding is read before onCreateView sets it or after
     * onDestroyView clears it.
     */
    val binding
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.g as AmazingSpinner).run {
            // Each row uses layout_spinner_item, and the options appear in the order of the
            // R.array.orientations string array.
            setAdapter(
                ArrayAdapter(
                    requireContext(), R.layout.layout_spinner_item, resources.getStringArray(R.array.orientations)
                )
            )
            // Input type 0 is InputType.TYPE_NULL, so no keyboard edits the text and the value
            // changes only by picking from the list.
            inputType = 0
            onItemClickListener = ConfigOptionClickListener(this@ConfigFragment)
        }


        (binding.e as ImageView).setOnClickListener(ConfigButtonClickListener(this, 0))
        (binding.c as ImageView).setOnClickListener(ConfigButtonClickListener(this, 1))
        (binding.a as ImageView).setOnClickListener(ConfigButtonClickListener(this, 2))
    }
}
