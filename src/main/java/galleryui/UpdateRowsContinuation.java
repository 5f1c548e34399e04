/*
 * Holds a fragment and a rows adapter, which create copies into each new instance; the body has no
 * suspension point, so invoke finishes it in one call.
 */
package galleryui;

import androidx.leanback.widget.ArrayObjectAdapter;

import basics.Done;
import continuation.ResumeHandle;
import coroutine.lambda.ContinuationLambda;
import functions.BinaryFunction;
import launcher.Scope;
import stdlib.StdUtils;

// Installs the rows adapter on the browse fragment and refreshes its rows view.
public final class UpdateRowsContinuation extends ContinuationLambda implements BinaryFunction {
    public final ArrayObjectAdapter adapter;
    public final GalleryMediaTVFragment fragment;

    public UpdateRowsContinuation(GalleryMediaTVFragment galleryMediaTVFragment, ArrayObjectAdapter rowsAdapter, ResumeHandle completion) {
        super(completion);
        this.fragment = galleryMediaTVFragment;
        this.adapter = rowsAdapter;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle completion) {
        return new UpdateRowsContinuation(this.fragment, this.adapter, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateRowsContinuation create = (UpdateRowsContinuation) create((Scope) obj, (ResumeHandle) obj2);
        Done done = Done.INSTANCE;
        // invokeSuspend's result is dropped and Done returned, since the only output of this step
        // is the setAdapter call.
        create.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown, so setAdapter is skipped after an error.
        StdUtils.throwOnFailure(obj);
        GalleryMediaTVFragment owner = this.fragment;
        // Replaces whatever rows adapter the fragment had with the one given at construction.
        owner.setAdapter(this.adapter);
        return Done.INSTANCE;
    }
}
