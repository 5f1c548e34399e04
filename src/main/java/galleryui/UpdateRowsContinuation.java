package galleryui;

import androidx.leanback.app.f0_2;
import androidx.leanback.widget.i1_2;
import androidx.leanback.widget.q1_2;
import androidx.leanback.widget.r0_2;
import androidx.leanback.widget.r1_2;

import basics.Done;
import continuation.ResumeHandle;
import coroutine.lambda.ContinuationLambda;
import functions.BinaryFunction;
import launcher.Scope;
import stdlib.StdUtils;
import suspension.SuspendMarker;

// Installs the rows adapter on the browse fragment and refreshes its rows view.
public final class UpdateRowsContinuation extends ContinuationLambda implements BinaryFunction {
    public final androidx.leanback.widget.a_2 adapter;
    public final GalleryMediaTVFragment fragment;

    public UpdateRowsContinuation(GalleryMediaTVFragment galleryMediaTVFragment, androidx.leanback.widget.a_2 rowsAdapter, ResumeHandle completion) {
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
        // Each call builds a fresh instance and runs it at once. It always returns Done and never
        // suspends.
        UpdateRowsContinuation create = (UpdateRowsContinuation) create((Scope) obj, (ResumeHandle) obj2);
        Done done = Done.INSTANCE;
        create.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result.
        StdUtils.throwOnFailure(obj);
        GalleryMediaTVFragment owner = this.fragment;
        i1_2 rowsAdapter = this.adapter;
        owner.Q = rowsAdapter;
        // A null adapter also clears the saved selector R.
        if (rowsAdapter == null) {
            owner.R = null;
        } else {
            r1_2 selector = rowsAdapter.b;
            // The adapter must carry a selector in b, or IllegalArgumentException is thrown.
            if (selector == null) {
                throw new IllegalArgumentException("Adapter.getPresenterSelector() is null");
            }
            // Wrapping runs only when the selector changes, so running again with the same adapter
            // does not wrap twice.
            if (selector != owner.R) {
                owner.R = selector;
                q1_2[] presenters = selector.b();
                r0_2 extraPresenter = new r0_2();
                // The extra presenter takes the last slot. With 2 presenters, count is 3 and it
                // lands at index 2.
                int count = presenters.length + 1;
                q1_2[] allPresenters = new q1_2[count];
                System.arraycopy(allPresenters, 0, presenters, 0, presenters.length);
                allPresenters[count - 1] = extraPresenter;
                owner.Q.c(new androidx.leanback.app.l_2(selector, extraPresenter, allPresenters));
            }
        }
        // Before the view exists, only the fields are updated.
        if (owner.getView() != null) {
            owner.w();
            f0_2 childFragment = owner.N;
            i1_2 current = owner.Q;
            // Only pushed when it differs, so o() is not called on every run.
            if (childFragment.i != current) {
                childFragment.i = current;
                childFragment.o();
            }
        }
        return Done.INSTANCE;
    }
}
