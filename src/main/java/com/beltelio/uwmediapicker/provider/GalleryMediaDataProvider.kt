package com.beltelio.uwmediapicker.provider

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.provider.MediaStore.MediaColumns
import com.beltelio.uwmediapicker.model.BaseGalleryMediaModel
import com.beltelio.uwmediapicker.model.GalleryMediaBucketModel
import com.beltelio.uwmediapicker.model.GalleryVideoModel

/** Reads the device's images and videos, grouped by bucket, from MediaStore. */
class GalleryMediaDataProvider(private val context: Context) {
    private val mediaSelection = "(${FileColumns.MEDIA_TYPE}=? OR ${FileColumns.MEDIA_TYPE}=?)"
    private val mediaArgs = arrayOf(FileColumns.MEDIA_TYPE_IMAGE.toString(), FileColumns.MEDIA_TYPE_VIDEO.toString())

    /** Buckets in order of their newest media, each with that media as cover and its media count. */
    fun getImageAndVideoBuckets(): ArrayList<GalleryMediaBucketModel> {
        val buckets = LinkedHashMap<Long?, GalleryMediaBucketModel>()
        query(arrayOf(MediaColumns.BUCKET_ID, MediaColumns.BUCKET_DISPLAY_NAME, MediaColumns.DATA), mediaSelection, mediaArgs) {
            val id = if (it.isNull(0)) null else it.getLong(0)
            buckets.getOrPut(id) { GalleryMediaBucketModel(id, it.getString(1), it.getString(2)) }.mediaCount++
        }
        return ArrayList(buckets.values)
    }

    /** The bucket's media, newest first; those whose path is in selectedPaths come back selected. */
    fun getImagesAndVideosOfBucket(bucketId: Long?, selectedPaths: ArrayList<String>): ArrayList<BaseGalleryMediaModel> {
        val media = ArrayList<BaseGalleryMediaModel>()
        val bucket = if (bucketId == null) "${MediaColumns.BUCKET_ID} IS NULL" else "${MediaColumns.BUCKET_ID}=?"
        val args = if (bucketId == null) mediaArgs else arrayOf(bucketId.toString()) + mediaArgs
        query(arrayOf(MediaColumns.DATA, FileColumns.MEDIA_TYPE, MediaColumns.DURATION, MediaColumns.SIZE), "$bucket AND $mediaSelection", args) {
            val path = it.getString(0)
            val model = if (it.getInt(1) == FileColumns.MEDIA_TYPE_VIDEO) GalleryVideoModel(path, it.getLong(2), it.getLong(3))
            else BaseGalleryMediaModel(path, BaseGalleryMediaModel.IMAGE)
            model.isSelected = path in selectedPaths
            media.add(model)
        }
        return media
    }

    private inline fun query(projection: Array<String>, selection: String, args: Array<String>, row: (Cursor) -> Unit) {
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), projection, selection, args, "${MediaColumns.DATE_ADDED} DESC"
        )?.use { while (it.moveToNext()) row(it) }
    }
}
