/*
 * Shows the media picked earlier, read from the activity-scoped ConfigViewModel, as a reorderable
 * list of Playlist entries, and wires a set button to that list. onCreateView stores the view
 * binding, onViewCreated builds the entries and attaches the adapter, touch helper and listeners,
 * and onDestroyView drops the binding, so binding!! is only valid between those two callbacks.
 */
package app.welvevia.truegallery.views.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import app.playlist.ui.PlaylistAdapter
import app.welvevia.truegallery.databinding.FragmentMediaConfirmBinding
import app.welvevia.truegallery.utils.Playlist
import callback.AdapterSwipeCallback
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType
import java.io.File
import listener.NoOpClickListener
import listener.PlaylistClickListener
import app.config.viewmodel.ConfigViewModel

class MediaConfirmFragment : Fragment() {

    private var binding: FragmentMediaConfirmBinding? = null

    /**
     * Scoped to the activity, so a selection made by another screen of the same activity is read
     * here.
     */
    private val viewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentMediaConfirmBinding.inflate(layoutInflater)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // disable click under fragment
        binding!!.root.setOnClickListener(NoOpClickListener())

        // display the preview of each media
        val selectedMedia = viewModel.selectedMedia
        val playlists = ArrayList<Playlist>()
        // Each entry is named after its file; images get duration 10 and other types 0. Sorting
        // uses that name in case-sensitive String order, e.g. "b.jpg" comes before "clip.mp4" but
        // "Z.png" comes before "a.png".
        playlists.addAll(selectedMedia.map { media ->
            Playlist(
                name = File(media.mediaPath).name,
                path = media.mediaPath,
                type = media.mediaType,
                duration = if (media.mediaType == UwMediaPickerMediaType.IMAGE) 10 else 0
            )
        }.sortedBy { it.name })

        // The lambda pops the parent back stack, returning from this screen.
        val adapter = PlaylistAdapter(playlists, requireActivity().supportFragmentManager) {
            parentFragmentManager.popBackStack()
        }

        // drag and drop the media to change the order
        ItemTouchHelper(AdapterSwipeCallback(adapter)).attachToRecyclerView(binding!!.imageList)

        // use the specialized adapter
        binding!!.imageList.adapter = adapter

        // allow the set validation
        binding!!.set.setOnClickListener(PlaylistClickListener(adapter, 0))
    }

    companion object {
        private val TAG = MediaConfirmFragment::class.simpleName
    }
}
