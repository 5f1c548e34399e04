package galleryui

import androidx.leanback.widget.ArrayObjectAdapter
import basics.Done
import continuation.ResumeHandle
import coroutine.lambda.ContinuationLambda
import functions.BinaryFunction
import stdlib.StdUtils
import suspension.SuspendMarker
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Coroutine body of the gallery rows: runs loadBucketsJob on the fragment (buckets off the main
 * thread, rows adapter set on the main thread), then completes with Done.
 */
class MediaRowsContinuation(
    val fragment: GalleryMediaTVFragment,
    val adapter: ArrayObjectAdapter,
    completion: ResumeHandle?
) : ContinuationLambda(completion), BinaryFunction {
    private var label = 0

    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle =
        MediaRowsContinuation(fragment, adapter, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as ResumeHandle) as MediaRowsContinuation).invokeSuspend(Done)

    override fun invokeSuspend(result: Any?): Any? {
        StdUtils.throwOnFailure(result)
        if (label == 0) {
            label = 1
            val rowsAdapter = adapter
            val body: suspend GalleryMediaTVFragment.() -> Unit = { loadBucketsJob(rowsAdapter) }
            if (body.startCoroutineUninterceptedOrReturn(fragment, this) === COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        return Done
    }
}
