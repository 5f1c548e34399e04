/*
 * Drives the whole MainActivity in a landscape phone configuration along the settings path. Five
 * quick clicks on activity.binding.k open the config screen, from which the tests rotate the
 * display, use the media picker over a served folder, and confirm or reorder picks that then play.
 * setUp builds a folder with two buckets and saves a one-entry playlist, so the activity starts on
 * x.png. Helpers read state back from the nav destination, the shared ConfigViewModel and
 * PlaylistPrefs. Picker rows are clicked only after forcing a layout, since rows exist only once
 * laid out.
 */
package app.welvevia.truegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.widget.e4_2;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.config.viewmodel.ConfigViewModel;
import app.playlist.ui.DurationFormatter;
import app.playlist.ui.PlaylistAdapter;
import app.playlist.ui.PlaylistPrefs;
import app.ui.callbacks.MainActivityObserver;
import app.welvevia.orientation.RotateLayout;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;
import app.welvevia.truegallery.views.ConfigFragment;
import callback.AdapterSwipeCallback;
import com.beltelio.uwmediapicker.UwMediaPickerActivity;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaModel;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import com.rosemaryapp.amazingspinner.AmazingSpinner;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PhoneConfigTest {
    private File root;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Trip holds four media and Home one; the picker later shows Trip's count as 4. long.mp4
        // backs v.mp4 and gives its 01:05 label.
        root = AppHost.folder("Trip/x.png=red.png", "Trip/y.png=blue.png", "Trip/v.mp4=long.mp4",
                "Trip/w.mp4=clip.mp4", "Home/z.png=red.png");
        // Same age for all: media then list in path order (Home; Trip: v, w, x, y).
        try (var paths = Files.walk(root.toPath())) {
            paths.forEach(p -> p.toFile().setLastModified(1_600_000_000_000L));
        }
        // The store is assigned before the save, and the save comes before the activity is built.
        // The activity therefore starts by showing x.png at order 1.
        AppHost.serve(root);
        PlaylistPrefs.preferences = new j1.b_2(RuntimeEnvironment.getApplication());
        PlaylistPrefs.savePlaylists(new ListOfPlayLists(List.of(entry("x.png", 1))));
        // setup() takes the activity through create, start and resume. run(1000) then lets
        // start-up loading and the first navigation happen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(1000);
    }

    private Playlist entry(String name, int order) {
        // Every entry lives under Trip. Its type follows the ".mp4" suffix, and its duration is
        // always 10.
        return new Playlist(name, new File(root, "Trip/" + name).getPath(), name.endsWith(".mp4")
                ? UwMediaPickerMediaType.VIDEO : UwMediaPickerMediaType.IMAGE, order, 10);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void taps(int n) {
        // The clicks come straight after one another with no time between them, so they land in
        // one burst. idle() runs the main looper only after the last click.
        for (int i = 0; i < n; i++) ((View) activity.binding.k).performClick();
        idle();
    }

    private int dest() {
        return activity.getNavigator().getCurrentDestination().id;
    }

    /** Name of the entry on screen, null when no image or video screen shows. */
    private String playing() {
        ConfigViewModel model = activity.getSharedModel();
        if (dest() != R.id.imageFragment && dest() != R.id.videoFragment) return null;
        // Matches the playlist entry whose order equals selected_order. It returns null if none
        // matches.
        return model.getGetPlaylist().getValue().stream().filter(p -> p.getOrder() == model.getSelected_order())
                .map(Playlist::getName).findFirst().orElse(null);
    }

    private String saved() {
        // Builds, for example, "y.png1:10,x.png2:25": name, order, ':' and duration, in stored
        // order. It throws NullPointerException when nothing is saved.
        return PlaylistPrefs.getPlaylists().getPlaylists().stream()
                .map(p -> p.getName() + p.getOrder() + ":" + p.getDuration()).collect(Collectors.joining(","));
    }

    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_nav_fragment);
        // The primary navigation fragment of the nav host is the screen currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private e4_2 config() {
        // Every call taps five times again, then casts the shown fragment; the cast fails if the
        // config screen did not open.
        taps(5);
        return ((ConfigFragment) shown()).getBinding();
    }

    private static RecyclerView loaded(Activity picker) throws InterruptedException {
        View progress = picker.findViewById(R.id.lytProgressBar);
        // The picker loads off the main thread. This polls up to 1000 times with 5 ms real sleeps,
        // about 5 s in all, idling the main looper each time. It returns the list even if the
        // progress bar never hid.
        for (int i = 0; i < 1000 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(5);
            idle();
        }
        return picker.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // Rows are only bound after measure and layout. An exact 640 by 1200 box binds positions 0
        // to 3; an unbound position would make itemView throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 1200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private UwMediaPickerActivity openPicker() throws InterruptedException {
        ((View) config().c).performClick();
        UwMediaPickerActivity picker = Robolectric.buildActivity(UwMediaPickerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        loaded(picker);
        return picker;
    }

    /** Picks the Trip media at the given positions (0 v, 1 w, 2 x, 3 y) and presses done. */
    private void pick(int... positions) throws InterruptedException {
        UwMediaPickerActivity picker = openPicker();
        // Row 1 of the bucket list is Trip, and clicking it opens Trip's media grid.
        row(loaded(picker), 1).performClick();
        RecyclerView media = loaded(picker);
        for (int position : positions) row(media, position).performClick();
        picker.findViewById(R.id.tvToolbarDone).performClick();
        // After done, waits up to about 5 s of real time for the picker to finish, idling so its
        // result reaches MainActivity.
        for (int i = 0; i < 1000 && !picker.isFinishing(); i++) {
            Thread.sleep(5);
            idle();
        }
        idle();
    }

    private static List<NumberPicker> pickers(View view, List<NumberPicker> into) {
        // Walks the views depth first, so pickers are collected in layout order. In the duration
        // dialog, index 2 holds the seconds.
        if (view instanceof NumberPicker) into.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pickers(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** A guided step on screen, with its leanback theme given (the phone theme has none). */
    public static class Step extends GuidedStepSupportFragment {
        @Override
        public int onProvideTheme() {
            return androidx.leanback.R.style.Theme_Leanback_GuidedStep;
        }
    }

    @Test
    public void fiveQuickTapsOpenConfig() {
        // Playback starts with x.png from the playlist saved in setUp.
        assertEquals("x.png", playing());
        boolean[] ran = {false};
        // Queues a marker action to show that opening the config screen drops pending navigator
        // actions without running them.
        activity.getNavigator().pendingActions.add(() -> ran[0] = true);
        // Four taps are not enough: the image screen stays and the queued action survives.
        taps(4);
        assertEquals(R.id.imageFragment, dest());
        assertEquals(1, activity.getNavigator().pendingActions.size());
        // The fifth tap of the same burst opens config, empties the live playlist and discards the
        // queued action unrun.
        taps(1);
        assertEquals(R.id.configFragment, dest());
        assertTrue(activity.getSharedModel().getGetPlaylist().getValue().isEmpty());
        assertTrue(activity.getNavigator().pendingActions.isEmpty());
        assertFalse(ran[0]);

        // With a guided step added over the content, five taps no longer navigate and show a toast
        // instead. Step supplies the leanback theme this fragment type needs on the phone theme.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Step()).commitNow();
        AppHost.run(1000);
        taps(5);
        assertEquals("Close the open settings first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configScreenRotatesAndCloses() {
        e4_2 binding = config();
        // Clicking binding.e toggles binding.f between VISIBLE and GONE.
        View field = (View) binding.f;
        ((View) binding.e).performClick();
        assertEquals(View.VISIBLE, field.getVisibility());
        ((View) binding.e).performClick();
        assertEquals(View.GONE, field.getVisibility());

        AmazingSpinner spinner = (AmazingSpinner) binding.g;
        // The drop-down must be open and idled before an item can be selected. performCompletion
        // then applies item 2 as if it were tapped, which maps to 90 degrees.
        spinner.showDropDown();
        idle();
        spinner.setListSelection(2);
        spinner.performCompletion();
        idle();
        assertEquals(90, PlaylistPrefs.getDeviceOrientation());
        // The choice is both stored and applied to the RotateLayout at activity.binding.j, while
        // the same entry keeps playing.
        assertEquals(90, ((RotateLayout) activity.binding.j).getAngle());
        assertEquals("x.png", playing());

        AppHost.run(1000);
        ((View) config().a).performClick();
        assertEquals(R.id.defaultFragment, dest());
        idle();
        assertEquals("x.png", playing());
    }

    @Test
    public void pickerListsBucketsTogglesAndCancels() throws Exception {
        UwMediaPickerActivity picker = openPicker();
        // Opening config has already removed the playlist saved in setUp, not only the live one.
        assertNull(PlaylistPrefs.getPlaylists());
        RecyclerView list = loaded(picker);
        // Two bucket rows, Home and Trip, with Trip second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Trip", text(row(list, 1), R.id.item_gallery_media_bucket_tv_name));
        assertEquals("4", text(row(list, 1), R.id.item_gallery_media_bucket_tv_media_count));
        row(list, 1).performClick();
        list = loaded(picker);
        // The first Trip item is v.mp4, with its length shown as minutes and seconds.
        assertEquals("01:05", text(row(list, 0), R.id.item_gallery_video_tv_video_duration));
        TextView count = picker.findViewById(R.id.tvToolbarMediaSelectCount);
        // Each click on a row toggles its selection. The counter shows "1", hides entirely at
        // zero, then shows "2" for two picks.
        row(list, 3).performClick();
        assertEquals("1", count.getText().toString());
        row(list, 3).performClick();
        assertEquals(View.GONE, count.getVisibility());
        row(list, 3).performClick();
        row(list, 2).performClick();
        assertEquals("2", count.getText().toString());

        // Adds a stale selection, so the test can check that cancelling clears everything, not
        // only this session's picks.
        activity.getSharedModel().selectedMedia.add(new UwMediaPickerMediaModel("old.png", UwMediaPickerMediaType.IMAGE));
        // The first back press returns from the media grid to the two-row bucket list; the second
        // finishes the picker. The selection is emptied, config stays shown and nothing is saved.
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(2, loaded(picker).getAdapter().getItemCount());
        picker.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(picker.isFinishing());
        assertTrue(activity.getSharedModel().selectedMedia.isEmpty());
        assertEquals(R.id.configFragment, dest());
        assertNull(PlaylistPrefs.getPlaylists());
    }

    @Test
    public void selectionOpensConfirmOrPlaysVideos() throws Exception {
        // Picking two images opens the confirm screen, with the selection kept in click order: y,
        // then x.
        pick(3, 2);
        assertEquals(R.id.mediaConfirmFragment, dest());
        assertEquals("[y.png, x.png]", activity.getSharedModel().selectedMedia.stream()
                .map(m -> new File(m.getMediaPath()).getName()).collect(Collectors.toList()).toString());

        // Picking only videos skips confirmation. They are saved at once with orders 1 and 2 and
        // duration 0, and the app returns to the default screen.
        pick(0, 1);
        assertTrue(activity.getSharedModel().selectedMedia.isEmpty());
        assertEquals(R.id.defaultFragment, dest());
        assertEquals("v.mp41:0,w.mp42:0", saved());
        // The default screen is still up after 2.5 s of simulated time, and v.mp4 plays by 3.1 s.
        AppHost.run(2500);
        assertEquals(R.id.defaultFragment, dest());
        AppHost.run(600);
        assertEquals("v.mp4", playing());
    }

    @Test
    public void confirmScreenSetsDurationOrderAndPlays() throws Exception {
        pick(3, 2);
        RecyclerView list = shown().requireView().findViewById(R.id.image_list);
        // The confirm list shows x.png before y.png, unlike the click order, and each row carries
        // the default "10s".
        assertEquals("x.png", text(row(list, 0), R.id.name));
        assertEquals("y.png", text(row(list, 1), R.id.name));
        assertEquals("10s", text(row(list, 0), R.id.time));

        // Tapping the time opens the non-cancelable dialog tagged "time_dialog". Its seconds field
        // holds 10; setting it to 25 and pressing OK updates the row to "25s".
        row(list, 0).findViewById(R.id.time).performClick();
        idle();
        s1.e_2 dialog = (s1.e_2) activity.getSupportFragmentManager().findFragmentByTag("time_dialog");
        assertFalse(dialog.isCancelable());
        List<NumberPicker> fields = pickers(dialog.getDialog().getWindow().getDecorView(), new ArrayList<>());
        assertEquals(10, fields.get(2).getValue());
        fields.get(2).setValue(25);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("25s", text(row(list, 0), R.id.time));

        AdapterSwipeCallback drag = new AdapterSwipeCallback((PlaylistAdapter) list.getAdapter());
        // Moving row 1 onto row 0 swaps them at once. After clearView ends the drag, x.png sits
        // second and keeps its 25 s.
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0)));
        assertEquals("y.png", text(row(list, 0), R.id.name));
        drag.clearView(list, list.findViewHolderForAdapterPosition(0));
        assertEquals("25s", text(row(list, 1), R.id.time));

        // Saving renumbers entries by list position, giving y.png order 1 at 10 s and x.png order
        // 2 at 25 s; y.png plays first.
        shown().requireView().findViewById(R.id.set).performClick();
        idle();
        assertEquals("y.png1:10,x.png2:25", saved());
        assertEquals("y.png", playing());
        // y.png shows for 10 s, so x.png is up at 10.1 s. x.png lasts 25 s, so it is still up 24 s
        // later at 34.1 s. At 35.1 s the loop returns to y.png.
        AppHost.run(10100);
        assertEquals("x.png", playing());
        AppHost.run(24000);
        assertEquals("x.png", playing());
        AppHost.run(1000);
        assertEquals("y.png", playing());
    }

    @Test
    public void tapWindowDurationsOrientationsAndEmptySelection() throws Exception {
        // Three quick taps count two; a tap 700 ms later starts a new burst, so four more reach 4.
        taps(3);
        // Thread.sleep passes real time, not simulated time, so the tap burst is timed by the wall
        // clock.
        Thread.sleep(700);
        taps(2);
        taps(1);
        assertEquals(R.id.imageFragment, dest());
        // The five taps after the gap are split over three taps() calls but still count as one
        // burst, because idling takes no meaningful real time.
        taps(2);
        assertEquals(R.id.configFragment, dest());

        PlaylistPrefs.savePlaylists(null);
        AdapterView.OnItemClickListener choose = ((AmazingSpinner) ((ConfigFragment) shown()).getBinding().g)
                .getOnItemClickListener();
        // Each pair is a spinner position and the stored angle: positions 0 and 3 give 180, 1
        // gives 0, 2 gives 90 and 4 gives 270. The listener is called directly with null views.
        int[][] cases = {{3, 180}, {0, 180}, {1, 0}, {2, 90}, {4, 270}};
        for (int[] c : cases) {
            choose.onItemClick(null, null, c[0], c[0]);
            assertEquals(c[1], PlaylistPrefs.getDeviceOrientation());
        }
        idle();
        // The last choice, 270, is the one the layout ends up showing.
        assertEquals(270, ((RotateLayout) activity.binding.j).getAngle());

        TextView label = new TextView(activity);
        ArrayList<Playlist> rows = new ArrayList<>(List.of(entry("x.png", 1)));
        // invoke takes hours, minutes and seconds, and updates both the label and rows.get(0).
        DurationFormatter format = new DurationFormatter(new g.h_2(label, label, label, label, 7),
                new PlaylistAdapter(rows, activity.getSupportFragmentManager(), () -> null), 0);
        // Zero hour and minute parts are left out of the label, but seconds are always shown. 1h5s
        // is 3600 + 5 = 3605 and 1m4s is 60 + 4 = 64. Four bare seconds come out as "10s" and 10.
        Object[][] durations = {{0, 0, 4, "10s", 10}, {1, 0, 5, "1h5s", 3605}, {0, 1, 4, "1m4s", 64}, {0, 2, 0, "2m0s", 120}};
        for (Object[] d : durations) {
            format.invoke((Integer) d[0], (Integer) d[1], (Integer) d[2]);
            assertEquals(d[3], label.getText().toString());
            assertEquals(d[4], rows.get(0).getDuration());
        }

        PlaylistPrefs.savePlaylists(new ListOfPlayLists(List.of(entry("x.png", 1))));
        // Delivering an empty list and then null as the picker result leaves the saved playlist
        // untouched and config on screen.
        MainActivityObserver result = new MainActivityObserver(activity, 0);
        result.invoke(new ArrayList<>());
        result.invoke(null);
        idle();
        assertEquals("x.png1:10", saved());
        assertEquals(R.id.configFragment, dest());
    }
}
