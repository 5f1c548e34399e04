/*
 * Fills a Leanback rows adapter with one row per media bucket and then sets it as the fragment's
 * adapter. The bucket list is read on the IO dispatcher. Each bucket's items are wrapped as
 * GridItem in a row drawn by MediaItemPresenter. The filled adapter is assigned on the main
 * dispatcher.
 */
package galleryui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.welvevia.truegallery.commons.GridItem
import com.beltelio.uwmediapicker.model.GalleryMediaBucketModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryMediaTVFragment.loadBucketsJob(rowsAdapter: ArrayObjectAdapter) {
    val buckets: ArrayList<GalleryMediaBucketModel> = withContext(Dispatchers.IO) {
        mediaProvider.value.getImageAndVideoBuckets()
    }

    for (eachBucket in buckets) {
        val bucketHeader = HeaderItem(eachBucket.name)
        val listRowAdapter = ArrayObjectAdapter(
            MediaItemPresenter(this@loadBucketsJob)
        )

        // A bucket that lacks an id or a cover path gets no row. The cover path is passed as a
        // one-element list.
        if (eachBucket.id != null && eachBucket.coverImagePath != null) {
            val bucketVideos = mediaProvider.value.getImagesAndVideosOfBucket(
                eachBucket.id!!,
                arrayListOf(eachBucket.coverImagePath!!)
            )

            bucketVideos.forEach {
                listRowAdapter.add(GridItem(it))
            }

            rowsAdapter.add(ListRow(bucketHeader, listRowAdapter))
        }
    }

    withContext(Dispatchers.Main) {

        rowsAdapter.let {
            adapter = it
        }
    }
}
