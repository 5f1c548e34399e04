/*
 * Robolectric tests that run MainActivity as a television device (TV resource qualifiers plus a
 * television UI mode) against Store, a MediaStore provider that serves a small media folder built
 * in setUp. Five taps on act.binding.k open a guided settings step; pick chooses its actions by
 * id; gallery() goes on to the media picker and waits for its rows to load. card and find locate
 * on-screen cards by file name or action title, so tests can click them like a remote. The tests
 * then check the stored preferences, the saved playlist, card selection marks and the restart that
 * Play starts. Store's static fields outlive each provider instance, so setUp resets ghosts before
 * the activity first queries.
 */
package galleryui;

import static com.beltelio.uwmediapicker.model.UwMediaPickerMediaType.IMAGE;
import static com.beltelio.uwmediapicker.model.UwMediaPickerMediaType.VIDEO;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import app.playlist.ui.PlaylistPrefs;
import app.welvevia.orientation.RotateLayout;
import app.welvevia.truegallery.AppHost;
import app.welvevia.truegallery.MainActivity;
import app.welvevia.truegallery.R;
import app.welvevia.truegallery.commons.ActionsItem;
import app.welvevia.truegallery.commons.GridItem;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;
import app.welvevia.truegallery.views.ImageFragment;
import com.beltelio.uwmediapicker.model.BaseGalleryMediaModel;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import com.jakewharton.processphoenix.ProcessPhoenix;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import mediastore.FolderMediaStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvConfigTest {
    /** The MediaStore stand-in, recording the bucket query's thread; ghosts adds buckets without id or cover. */
    public static class Store extends FolderMediaStore {
        /**
         * Static so the test can read it after Robolectric's own provider instance has answered;
         * it is set only by bucket queries and setUp does not clear it.
         */
        static Thread thread;
        /**
         * Reset to false in setUp, so only a test that sets it before gallery() sees the extra
         * buckets.
         */
        static boolean ghosts;

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            Cursor cursor = super.query(uri, columns, where, args, order);
            // Only the bucket listing, whose first projected column is BUCKET_ID, is recorded and
            // changed; every other query passes through untouched.
            if (!columns[0].equals(MediaStore.MediaColumns.BUCKET_ID)) return cursor;
            thread = Thread.currentThread();
            if (!ghosts) return cursor;
            // The extra rows fill the projected columns by position, so they assume a three-column
            // projection led by the bucket id; MatrixCursor rejects a row whose length differs
            // from the column count.
            MatrixCursor extra = new MatrixCursor(columns);
            extra.addRow(new Object[] {null, "NoId", "/n.png"});
            extra.addRow(new Object[] {7L, "NoCover", null});
            // The extra rows come first, so the fragment meets the bad buckets before the real
            // ones; the test expects the rows to stay ":2 Trip:2 Home:1" all the same.
            return new MergeCursor(new Cursor[] {extra, cursor});
        }
    }

    /**
     * The media folder from setUp; entry() resolves expected playlist paths against it.
     */
    File root;
    MainActivity act;

    @Before
    public void setUp() throws Exception {
        // Two buckets: Trip holds an image and a video, Home one image; the card for v.mp4 is
        // later expected to show 01:05.
        root = AppHost.folder("Trip/x.png=red.png", "Trip/v.mp4=long.mp4", "Home/z.png=blue.png");
        // 1,000,000 ms becomes date_added 1000 in FolderMediaStore (it stores seconds), far older
        // than the freshly written files.
        new File(root, "Home/z.png").setLastModified(1000000);
        AppHost.serve(root);
        Store.ghosts = false;
        // Must come before the activity is built, so that its first MediaStore queries reach
        // Store.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        Context app = RuntimeEnvironment.getApplication();
        // The qualifiers only pick resources; the UiModeManager is switched as well, so code that
        // asks for the mode type also sees a television.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(500);
    }

    void taps() {
        // Five clicks in a row on this view are the gesture that opens the settings step; the test
        // fiveTapsOpenConfigStep... shows a second burst only toasts while a step or the gallery
        // is shown.
        for (int i = 0; i < 5; i++) ((View) act.binding.k).performClick();
        AppHost.run(500);
    }

    Fragment top() {
        List<Fragment> all = fm().getFragments();
        // The fragment added last, which is the open guided step after taps() or pick(); an empty
        // list throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    FragmentManager fm() {
        return act.getSupportFragmentManager();
    }

    SharedPreferences prefs() {
        // The default preferences file (package name plus "_preferences", mode 0), where the app
        // keeps device_orientation and image_duration.
        return act.getSharedPreferences(act.getPackageName() + "_preferences", 0);
    }

    /** Clicks the step's action view, as the remote's centre key does. */
    void pick(long id) {
        GuidedStepSupportFragment step = (GuidedStepSupportFragment) top();
        // Actions are found by id, not by position, so the tests do not depend on the displayed
        // order.
        int position = step.findActionPositionById(id);
        // The action is selected first and only then clicked, as with D-pad focus followed by the
        // centre key.
        step.setSelectedActionPosition(position);
        AppHost.run(100);
        step.getActionItemView(position).performClick();
        AppHost.run(500);
    }

    List<Long> ids() {
        List<Long> ids = new ArrayList<>();
        // Action ids in displayed order, e.g. 2, 1, 3, 4 for the settings step.
        for (GuidedAction a : ((GuidedStepSupportFragment) top()).getActions()) ids.add(a.getId());
        return ids;
    }

    GalleryMediaTVFragment gallery() throws InterruptedException {
        taps();
        // Action 2 of the settings step opens the media gallery in place of the home fragment.
        pick(2);
        GalleryMediaTVFragment g = (GalleryMediaTVFragment) fm().findFragmentById(R.id.home_nav_fragment);
        // Buckets load on another thread (checked against the main looper's thread later), so the
        // loop sleeps to let that thread finish and runs the main looper to apply its result; it
        // gives up after 100 rounds, about 2 s, and returns the fragment either way.
        for (int i = 0; i < 100 && g.getAdapter() == null; i++) {
            Thread.sleep(20);
            AppHost.run(20);
        }
        AppHost.run(200);
        return g;
    }

    /** Row headers with their card counts. */
    String rows(GalleryMediaTVFragment g) {
        StringBuilder s = new StringBuilder();
        ObjectAdapter rows = g.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            // For the setUp folder this gives ":2 Trip:2 Home:1": the first row has an empty
            // header and two cards, and trim removes only the trailing space.
            s.append(row.getHeaderItem().getName()).append(':').append(row.getAdapter().size()).append(' ');
        }
        return s.toString().trim();
    }

    /** The on-screen card of a file name or action title. */
    View card(String name) {
        // Searches the whole window; when no card matches, find returns null and this throws
        // NullPointerException.
        return find(act.getWindow().getDecorView(), name).getViewHolder().view;
    }

    ItemBridgeAdapter.ViewHolder find(View v, String name) {
        // A view counts as a card only when its direct parent is a row's HorizontalGridView.
        if (v.getParent() instanceof HorizontalGridView) {
            ItemBridgeAdapter.ViewHolder holder = (ItemBridgeAdapter.ViewHolder) ((HorizontalGridView) v.getParent()).getChildViewHolder(v);
            Object item = holder.getItem();
            // A GridItem is keyed by its media file's name and any other item by its ActionsItem
            // title; an item of another type would fail the cast.
            String key = item instanceof GridItem
                    ? new File(((GridItem) item).getUwMediaPickerMediaModel().getMediaPath()).getName()
                    : ((ActionsItem) item).getTitle();
            if (key.equals(name)) return holder;
        }
        // Depth-first in child order, so with duplicate names the first card in tree order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ItemBridgeAdapter.ViewHolder found = find(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    int mark(String name) {
        ImageView check = card(name).findViewById(R.id.is_selected);
        // The shadow reports which drawable resource the mark was made from:
        // uwmediapicker_ic_check_circled when selected, uwmediapicker_shape_bg_media_unselected
        // when not.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    List<String> selected(GalleryMediaTVFragment g) {
        List<String> names = new ArrayList<>();
        // Kept in the fragment's own order, which the tests expect to be the order of the last
        // selection of each item.
        for (Object m : g.selectedItems) {
            names.add(new File(((BaseGalleryMediaModel) m).getMediaPath()).getName());
        }
        return names;
    }

    Playlist entry(String path, UwMediaPickerMediaType type, int order, int seconds) {
        File file = new File(root, path);
        // The Playlist the app is expected to save: file name, path under root, media type,
        // 1-based play order and seconds to show.
        return new Playlist(file.getName(), file.getPath(), type, order, seconds);
    }

    void assertHome() {
        // Home means no settings step, the nav host no longer holding the gallery, the default
        // destination current and its primary child fragment visible.
        assertNull(fm().findFragmentByTag("leanBackGuidedStepSupportFragment"));
        assertFalse(fm().findFragmentById(R.id.home_nav_fragment) instanceof GalleryMediaTVFragment);
        assertEquals(R.id.defaultFragment, act.getNavigator().getCurrentDestination().id);
        assertTrue(fm().findFragmentById(R.id.home_nav_fragment).getChildFragmentManager().getPrimaryNavigationFragment().isVisible());
    }

    @Test
    public void fiveTapsOpenConfigStepUnlessStepOrGalleryShows() throws Exception {
        taps();
        Fragment step = top();
        assertTrue(step instanceof ConfigTVFragment && step.isVisible());
        taps();
        assertEquals("Close the open settings first", ShadowToast.getTextOfLatestToast());
        assertSame(step, top());
        // The second burst showed a toast instead of pushing a second step, so the back stack
        // still holds only one entry.
        assertEquals(1, fm().getBackStackEntryCount());
        ShadowToast.reset();
        pick(2);
        taps();
        assertEquals("Close the open settings first", ShadowToast.getTextOfLatestToast());
        assertNull(fm().findFragmentByTag("leanBackGuidedStepSupportFragment"));
    }

    @Test
    public void configStepsStoreOrientationAndDurationCancelAndChooseMedia() throws Exception {
        // A playlist is saved first so the test can show that choosing media clears it.
        PlaylistPrefs.savePlaylists(new ListOfPlayLists(asList(entry("Home/z.png", IMAGE, 1, 5))));
        taps();
        Fragment step = top();
        // Ids as the code maps them: 1 orientation, 2 choose media, 3 image duration, 4 close;
        // choose media is listed first.
        assertEquals(asList(2L, 1L, 3L, 4L), ids());
        pick(1);
        assertTrue(top() instanceof OrientationFragment);
        // In the orientation step, action 2 stores 90 degrees and rotates the RotateLayout at
        // once.
        pick(2);
        assertEquals(90, prefs().getInt("device_orientation", 0));
        assertEquals(90, ((RotateLayout) act.binding.j).getAngle());
        assertSame(step, top());
        pick(3);
        assertTrue(top() instanceof ImageDurationTVFragment);
        // Duration action ids are the seconds themselves, so id 30 stores 30.
        pick(30);
        assertEquals(30, prefs().getInt("image_duration", 0));
        assertSame(step, top());
        pick(4);
        assertHome();
        taps();
        pick(2);
        // Choosing media removes the saved playlist before any new one is made.
        assertNull(PlaylistPrefs.getPlaylists());
        assertNull(fm().findFragmentByTag("leanBackGuidedStepSupportFragment"));
        assertTrue(fm().findFragmentById(R.id.home_nav_fragment) instanceof GalleryMediaTVFragment);
    }

    @Test
    public void galleryLoadsBucketRowsOffMainThreadAndTogglesCardsInTapOrder() throws Exception {
        GalleryMediaTVFragment g = gallery();
        assertEquals(":2 Trip:2 Home:1", rows(g));
        assertEquals("Play", ((TextView) card("Play").findViewById(R.id.action_name)).getText().toString());
        assertNotNull(card("Cancel"));
        // A bucket query made on the main looper's thread would fail this check.
        assertNotSame(Looper.getMainLooper().getThread(), Store.thread);
        // The video card shows its duration as minutes:seconds, 01:05 for a 65 s clip.
        assertEquals("01:05", ((TextView) card("v.mp4").findViewById(R.id.video_duration)).getText().toString());
        assertNotNull(((ImageView) card("z.png").findViewById(R.id.myImage)).getDrawable());
        int on = R.drawable.uwmediapicker_ic_check_circled;
        // Taps z, x, z, z: z on, x on, z off, z on again; z's second selection puts it after x,
        // giving x, z.
        for (String name : asList("z.png", "x.png", "z.png", "z.png")) card(name).performClick();
        assertEquals(on, mark("z.png"));
        assertEquals(on, mark("x.png"));
        assertEquals(asList("x.png", "z.png"), selected(g));
        card("x.png").performClick();
        assertEquals(R.drawable.uwmediapicker_shape_bg_media_unselected, mark("x.png"));
        assertEquals(asList("z.png"), selected(g));
        // The video card rebound to the selected z.png shows z's mark and no duration.
        ItemBridgeAdapter.ViewHolder video = find(act.getWindow().getDecorView(), "v.mp4");
        video.getPresenter().onBindViewHolder(video.getViewHolder(), find(act.getWindow().getDecorView(), "z.png").getItem());
        assertEquals("", ((TextView) video.getViewHolder().view.findViewById(R.id.video_duration)).getText().toString());
        assertEquals(on, shadowOf(((ImageView) video.getViewHolder().view.findViewById(R.id.is_selected)).getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playSavesSelectionAndRestartsIntoIt() throws Exception {
        gallery();
        View play = card("Play");
        play.performClick();
        assertEquals("Please select atleast one media", ShadowToast.getTextOfLatestToast());
        // With nothing selected Play only shows a toast and stays usable.
        assertTrue(play.isEnabled());
        // Stored before Play, so both saved entries carry 30 seconds.
        prefs().edit().putInt("image_duration", 30).apply();
        card("z.png").performClick();
        card("x.png").performClick();
        play.performClick();
        // After a successful Play the button is disabled, so a second press cannot save again.
        assertFalse(play.isEnabled());
        // Play order follows tap order: z.png is 1 and x.png 2.
        assertEquals(asList(entry("Home/z.png", IMAGE, 1, 30), entry("Trip/x.png", IMAGE, 2, 30)),
                PlaylistPrefs.getPlaylists().getPlaylists());
        // The restart must not start within 1900 of AppHost.run time but must have started after
        // another 200.
        AppHost.run(1900);
        assertNull(shadowOf(act).getNextStartedActivity());
        AppHost.run(200);
        Intent phoenix = shadowOf(act).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        // ProcessPhoenix carries the activity intents to relaunch in the "phoenix_restart_intents"
        // extra; the first one must be MainActivity.
        Intent restart = phoenix.<Intent>getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Building a new activity from that intent stands for the relaunched process; the loop
        // then waits, as in gallery(), for the image view to get a drawable.
        act = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        ImageView image = null;
        for (int i = 0; i < 100 && (image == null || image.getDrawable() == null); i++) {
            Thread.sleep(20);
            AppHost.run(20);
            image = act.findViewById(R.id.image_view);
        }
        // After the restart the home host shows the first playlist entry, z.png, in an
        // ImageFragment.
        assertTrue(fm().findFragmentById(R.id.home_nav_fragment).getChildFragmentManager().getPrimaryNavigationFragment() instanceof ImageFragment);
        assertEquals(Color.rgb(0, 0, 254), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void cancelCardAndBackLeaveGalleryForHome() throws Exception {
        gallery();
        // Cancel and Back both leave the gallery; gallery() runs twice because each exit lands on
        // home.
        card("Cancel").performClick();
        AppHost.run(500);
        assertHome();
        gallery();
        act.getOnBackPressedDispatcher().onBackPressed();
        AppHost.run(500);
        assertHome();
    }

    @Test
    public void durationStepOffersTenToOneEightyAndCancelStoresNothing() throws Exception {
        taps();
        pick(3);
        List<Long> expected = new ArrayList<>();
        // Eighteen choices from 10 to 180 seconds in steps of 10, followed by 999, the cancel
        // action.
        for (long s = 10; s <= 180; s += 10) expected.add(s);
        expected.add(999L);
        assertEquals(expected, ids());
        assertEquals("180 s", ((GuidedStepSupportFragment) top()).findActionById(180).getTitle().toString());
        // 999 returns to the settings step without writing image_duration.
        pick(999);
        assertTrue(top() instanceof ConfigTVFragment);
        assertFalse(prefs().contains("image_duration"));
    }

    @Test
    public void rowsSkipBucketsWithoutIdOrCoverAndPlayGivesVideosZeroImagesDefault() throws Exception {
        // Set before gallery() so the first bucket query already returns the two bad buckets.
        Store.ghosts = true;
        GalleryMediaTVFragment g = gallery();
        assertEquals(":2 Trip:2 Home:1", rows(g));
        card("v.mp4").performClick();
        card("z.png").performClick();
        card("Play").performClick();
        // Videos are saved with 0 seconds; the image gets 10, the value used when image_duration
        // has not been stored, and order follows the taps, v.mp4 then z.png.
        assertEquals(asList(entry("Trip/v.mp4", VIDEO, 1, 0), entry("Home/z.png", IMAGE, 2, 10)),
                PlaylistPrefs.getPlaylists().getPlaylists());
    }
}
