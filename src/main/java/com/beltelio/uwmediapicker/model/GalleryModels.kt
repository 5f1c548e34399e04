package com.beltelio.uwmediapicker.model

enum class UwMediaPickerMediaType { IMAGE, VIDEO }

/** One picked file, as handed to the launch callback. */
data class UwMediaPickerMediaModel(val mediaPath: String, val mediaType: UwMediaPickerMediaType)

/** A gallery entry; itemType is IMAGE (601) or VIDEO (602). */
open class BaseGalleryMediaModel(val mediaPath: String?, val itemType: Int) {
    var isSelected = false

    companion object {
        const val IMAGE = 601
        const val VIDEO = 602
    }
}

class GalleryVideoModel(mediaPath: String?, val videoDuration: Long, val size: Long) :
    BaseGalleryMediaModel(mediaPath, VIDEO)

/** A MediaStore bucket (folder): its newest media is the cover. */
class GalleryMediaBucketModel(val id: Long?, val name: String?, val coverImagePath: String?) {
    var mediaCount = 0
}
