package com.beltelio.uwmediapicker

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.uwmediapicker.databinding.UwmediapickerItemGalleryImageBinding
import com.beltelio.uwmediapicker.databinding.UwmediapickerItemGalleryMediaBucketBinding
import com.beltelio.uwmediapicker.databinding.UwmediapickerItemGalleryVideoBinding
import com.beltelio.uwmediapicker.model.BaseGalleryMediaModel
import com.beltelio.uwmediapicker.model.GalleryMediaBucketModel
import com.beltelio.uwmediapicker.model.GalleryVideoModel
import com.bumptech.glide.Glide
import java.io.File
import java.util.concurrent.TimeUnit

/** Rows of the picker: buckets (opened on tap) or images and videos (selection toggled on tap). */
class UwMediaPickerAdapter(private val activity: UwMediaPickerActivity, private val items: List<Any>) :
    RecyclerView.Adapter<UwMediaPickerAdapter.Holder>() {

    class Holder(val binding: Any, root: View) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = (items[position] as? BaseGalleryMediaModel)?.itemType ?: BUCKET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BaseGalleryMediaModel.VIDEO -> UwmediapickerItemGalleryVideoBinding.inflate(inflater, parent, false).let { Holder(it, it.root) }
            BaseGalleryMediaModel.IMAGE -> UwmediapickerItemGalleryImageBinding.inflate(inflater, parent, false).let { Holder(it, it.root) }
            else -> UwmediapickerItemGalleryMediaBucketBinding.inflate(inflater, parent, false).let { Holder(it, it.root) }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        when (val binding = holder.binding) {
            is UwmediapickerItemGalleryMediaBucketBinding -> {
                val bucket = item as GalleryMediaBucketModel
                thumbnail(binding.itemGalleryMediaBucketImgThumbnail, bucket.coverImagePath)
                binding.itemGalleryMediaBucketTvName.text = bucket.name
                binding.itemGalleryMediaBucketTvMediaCount.text = bucket.mediaCount.toString()
            }
            is UwmediapickerItemGalleryImageBinding -> {
                val media = item as BaseGalleryMediaModel
                thumbnail(binding.itemGalleryImageImgThumbnail, media.mediaPath)
                mark(binding.itemGalleryImageImgSelected, media.isSelected)
            }
            is UwmediapickerItemGalleryVideoBinding -> {
                val video = item as GalleryVideoModel
                val context = holder.itemView.context
                thumbnail(binding.itemGalleryVideoImgThumbnail, video.mediaPath)
                mark(binding.itemGalleryVideoImgSelected, video.isSelected)
                binding.itemGalleryVideoTvVideoDuration.text = formatDuration(context, video.videoDuration)
                binding.itemGalleryVideoTvVideoSize.text = Formatter.formatShortFileSize(context, video.size)
            }
        }
        holder.itemView.setOnClickListener {
            if (item is GalleryMediaBucketModel) {
                activity.openBucket(item)
            } else if (activity.toggle(item as BaseGalleryMediaModel)) {
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    private fun thumbnail(view: ImageView, path: String?) {
        Glide.with(view).load(path?.let { File(it) }).centerCrop().into(view)
    }

    private fun mark(view: ImageView, selected: Boolean) {
        view.setImageResource(
            if (selected) R.drawable.uwmediapicker_ic_check_circled else R.drawable.uwmediapicker_shape_bg_media_unselected
        )
    }

    companion object {
        private const val BUCKET = 600

        /** 65000 ms gives 01:05; an hour or more adds the hours, 3725000 ms gives 01:02:05. */
        private fun formatDuration(context: Context, millis: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            return if (hours > 0) {
                context.getString(R.string.uwmediapicker_time_format_hour_min_sec, hours, minutes, seconds)
            } else {
                context.getString(R.string.uwmediapicker_time_format_min_sec, minutes, seconds)
            }
        }
    }
}
