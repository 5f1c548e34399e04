/*
 * Leanback browse screen where the user picks media and starts playback. onCreate registers a
 * back-pressed callback and sets the brand color; onViewCreated builds a rows adapter whose first
 * row holds Play and Cancel action cards, then launches MediaRowsContinuation with that adapter,
 * keeping the job in rowsJob so onDestroyView can cancel it. selectedItems is shared state:
 * grid-item clicks in ItemClickListener add and remove media models, and the Play action reads it
 * to build the saved playlist.
 */
package galleryui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.q0_2;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.SearchOrbView;
import androidx.lifecycle.o0_2;

import app.welvevia.truegallery.R;
import app.welvevia.truegallery.commons.ActionsItem;

import basics.LazyValue;
import com.beltelio.uwmediapicker.provider.GalleryMediaDataProvider;
import continuation.EmptyContext;
import continuation.ExecutionContext;
import interceptors.InterceptorKey;
import launcher.ContextSupport;
import launcher.CoroutineBase;
import launcher.SchedulerHolder;
import launcher.StandaloneJob;
import resources.ColorLoader;
import runtime.ParamChecks;

import java.util.ArrayList;

public final class GalleryMediaTVFragment extends BrowseSupportFragment {
    /**
     * Created in onCreate; the Cancel card's click calls its a() through ItemClickListener, so it
     * is used there even when no dispatcher was found to register it with.
     */
    public q0_2 backPressedCallback;
    /**
     * Provider made on the first getValue; LoadBucketsContinuation reads it to fetch the image and
     * video buckets.
     */
    public final LazyValue<GalleryMediaDataProvider> mediaProvider = ParamChecks.lazy(new o0_2(this, 3));
    /**
     * Holds BaseGalleryMediaModel values in click order; ItemClickListener adds on select, removes
     * on deselect, and reads the whole list for Play.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * The coroutine filling the media rows, cancelled when the view is destroyed.
     */
    public CoroutineBase rowsJob;

    @Override
    public final void onAttach(Context context) {
        ParamChecks.checkParameter(context, "context");
        // The theme is set on the context before super.onAttach, so views inflated afterwards pick
        // it up.
        context.setTheme(R.style.Theme_Leanback_Browse);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.backPressedCallback = new q0_2(this);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // With no host activity the callback is still created but never registered.
        OnBackPressedDispatcher dispatcher = activity != null ? activity.getOnBackPressedDispatcher() : null;
        if (dispatcher != null) {
            q0_2 callback = this.backPressedCallback;
            ParamChecks.checkNotNull(callback);
            // Registered against this fragment's lifecycle, so the dispatcher drops it when the
            // fragment is destroyed.
            dispatcher.addCallback(this, callback);
        }
        Context context = requireContext();
        int a2 = ColorLoader.getColor(context, R.color.primary);
        setBrandColor(a2);
    }

    @Override
    public final void onDestroyView() {
        // rowsJob is null until onViewCreated runs and is replaced on each view creation, so each
        // view's job is cancelled here before that view goes.
        if (rowsJob != null && rowsJob.getJob() != null) {
            rowsJob.getJob().cancel(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ParamChecks.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        Log.i("GalleryMediaTVFragment", "onViewCreated: callback received");
        // Headers are shown, and back from the rows returns focus to the headers.
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        Context context = requireContext();
        int white = ColorLoader.getColor(context, R.color.white);
        SearchOrbView.Colors searchColors = new SearchOrbView.Colors(white, white, 0);
        setSearchAffordanceColors(searchColors);
        final ArrayObjectAdapter mediaAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        // Empty title for the action row's header.
        final HeaderItem headerItem = new HeaderItem("");
        ArrayObjectAdapter actionsAdapter = new ArrayObjectAdapter(new ActionsPresenter(this));
        // Id 1 is Play and id 2 Cancel; ItemClickListener treats id 1 as Play and every other id
        // as cancel.
        actionsAdapter.add(new ActionsItem(1, "Play"));
        actionsAdapter.add(new ActionsItem(2, "Cancel"));
        // The action row is the adapter's first row; the adapter is not set on the fragment here
        // but handed to MediaRowsContinuation, while UpdateRowsContinuation is what calls
        // setAdapter.
        mediaAdapter.add(new ListRow(headerItem, actionsAdapter));
        // Launch the coroutine that fills the media rows.
        MediaRowsContinuation block = new MediaRowsContinuation(this, mediaAdapter, null);
        EmptyContext empty = EmptyContext.INSTANCE;
        ExecutionContext baseContext = ContextSupport.newContext(empty, empty, true);
        kotlinx.coroutines.scheduling.d_2 scheduler = SchedulerHolder.defaultScheduler;
        // The default scheduler is added only when the context is not already that scheduler and
        // carries no interceptor of its own, so an existing dispatcher is kept.
        ExecutionContext launchContext = baseContext != scheduler && baseContext.get(InterceptorKey.KEY) == null ? baseContext.plus(scheduler) : baseContext;
        // Stored before start, so onDestroyView can cancel it even while it is still running.
        CoroutineBase job = rowsJob = new StandaloneJob(launchContext, true);
        job.start(1, job, block);
    }
}
