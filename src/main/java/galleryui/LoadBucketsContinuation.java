/*
 * Coroutine body that asks the fragment's lazily created GalleryMediaDataProvider for its image
 * and video buckets and returns them as its result.
 */
package galleryui;

import com.beltelio.uwmediapicker.provider.GalleryMediaDataProvider;

import basics.Done;
import continuation.ResumeHandle;
import coroutine.lambda.ContinuationLambda;
import functions.BinaryFunction;
import launcher.Scope;
import stdlib.StdUtils;

public final class LoadBucketsContinuation extends ContinuationLambda implements BinaryFunction {
    public final GalleryMediaTVFragment fragment;

    public LoadBucketsContinuation(GalleryMediaTVFragment galleryMediaTVFragment, ResumeHandle completion) {
        super(completion);
        this.fragment = galleryMediaTVFragment;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle completion) {
        // Each start gets a fresh instance bound to the same fragment, with the new completion.
        return new LoadBucketsContinuation(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Done as the resume value; the body has no suspension point
        // here, so the bucket result is returned directly.
        return ((LoadBucketsContinuation) create((Scope) obj, (ResumeHandle) obj2)).invokeSuspend(Done.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before the provider is touched.
        StdUtils.throwOnFailure(obj);
        return ((GalleryMediaDataProvider) this.fragment.mediaProvider.getValue()).getImageAndVideoBuckets();
    }
}
