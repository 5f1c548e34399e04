/*
 * Draws a media item as a grid card in a Leanback row. onCreateViewHolder inflates the card layout
 * and binds its three required children into a GridViewHolder, and fails at once if one of them is
 * missing. onBindViewHolder then loads the item's file into the image with Glide and writes a
 * duration label for video items. It also sets the selection mark and attaches an
 * ItemClickListener that carries the item, the binding and the fragment.
 */
package galleryui

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBindings
import app.welvevia.truegallery.commons.GridItem
import binding.GridItemBinding
import com.beltelio.uwmediapicker.R
import com.beltelio.uwmediapicker.model.GalleryVideoModel
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import dev.dotworld.logger.Log
import java.io.File
import java.util.concurrent.TimeUnit

class MediaItemPresenter(private val fragment: GalleryMediaTVFragment) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        // No parent is given here, so nothing is attached at this point; the row adds the card
        // itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(app.welvevia.truegallery.R.layout.layout_grid_item, null, false)

        // Tracks the id of the child being looked up, for the error message below
        var missingId = app.welvevia.truegallery.R.id.is_selected
        val isSelected = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (isSelected != null) {
            missingId = app.welvevia.truegallery.R.id.myImage
            val myImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (myImage != null) {
                missingId = app.welvevia.truegallery.R.id.video_duration
                val videoDuration = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (videoDuration != null) {
                    // The layout root must be a MaterialCardView, otherwise this cast throws.
                    val binding = GridItemBinding(view as MaterialCardView, isSelected, myImage, videoDuration)
                    return GridViewHolder(binding)
                }
            }
        }
        // This is reached only when a lookup returned null. missingId then names the first absent
        // child, so a layout without myImage reports myImage.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // loadBucketsJob fills rows with GridItem values; any other item type makes this cast
        // throw.
        val gridItem = item as GridItem

        Log.i(
            "GalleryMediaTVFragment", "onBindViewHolder: " + gridItem.uwMediaPickerMediaModel.mediaPath + " "
                    + gridItem.uwMediaPickerMediaModel.itemType + " "
        )

        val holder = viewHolder as GridViewHolder
        val context = holder.binding.root.context

        // Exceptions raised while starting the load are only logged, and the duration, mark and
        // listener are still set afterwards.
        try {
            Glide.with(context)
                .load(gridItem.uwMediaPickerMediaModel.mediaPath?.let { Uri.fromFile(File(it)) })
                .centerCrop()
                .into(holder.binding.myImage)
        } catch (ex: Exception) {
            Log.e(
                "GalleryMediaTVFragment",
                "onBindViewHolder: " + ex.localizedMessage
            )
        }

        // 602 is the item type of video items
        if (gridItem.uwMediaPickerMediaModel.itemType == 602) {
            // Items with type 602 are taken to be GalleryVideoModel, and the cast throws if one is
            // not.
            val videoDuration =
                (gridItem.uwMediaPickerMediaModel as GalleryVideoModel).videoDuration
            // Seconds and minutes wrap at 60 but hours do not, so 3,725,000 ms gives 1 h, 2 min
            // and 5 s.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(videoDuration) % 60
            val minutes = TimeUnit.MILLISECONDS.toMinutes(videoDuration) % 60
            val hours = TimeUnit.MILLISECONDS.toHours(videoDuration)

            // The hour format is used only from one hour up; 125,000 ms has 0 hours and shows as 2
            // min 5 s.
            val timeFormat = if (hours > 0) {
                context.getString(
                    R.string.uwmediapicker_time_format_hour_min_sec,
                    hours, minutes, seconds
                )
            } else {
                context.getString(
                    R.string.uwmediapicker_time_format_min_sec,
                    minutes, seconds
                )
            }

            holder.binding.videoDuration.text = timeFormat
        } else {
            // A recycled video card must not keep its duration.
            holder.binding.videoDuration.text = ""
        }
        // The mark follows the item's selection, not the card's previous item.
        (holder.binding.selectionView as ImageView).setImageResource(
            if (gridItem.isSelected) R.drawable.uwmediapicker_ic_check_circled else R.drawable.uwmediapicker_shape_bg_media_unselected
        )

        //ITEM CLICK
        holder.binding.root.setOnClickListener(ItemClickListener(gridItem, holder.binding, fragment))
    }

    /**
     * Nothing is released here. The image, text, mark and listener are replaced on the next bind.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
