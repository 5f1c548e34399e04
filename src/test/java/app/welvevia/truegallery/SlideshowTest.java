/*
 * Runs MainActivity from a saved playlist and checks what the slideshow shows over simulated time.
 * Images are told apart by pixel colour, alongside the video screen and the default screen. Each
 * test saves its playlist before start() builds the activity, which then plays it. AppHost.run
 * advances the clock so the timers between entries fire. The controller is kept so tests can drive
 * lifecycle steps such as pause, stop and resume.
 */
package app.welvevia.truegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.config.viewmodel.ConfigViewModel;
import app.playlist.ui.PlaylistPrefs;
import app.welvevia.orientation.RotateLayout;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;
import app.welvevia.truegallery.views.VideoFragment;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import com.google.android.exoplayer2.Player;
import java.io.File;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class SlideshowTest {
    private File root;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Media sit directly under the root, with no bucket folder.
        root = AppHost.folder("a.png=red.png", "b.png=blue.png", "c.mp4=clip.mp4");
        AppHost.serve(root);
        PlaylistPrefs.preferences = new j1.b_2(RuntimeEnvironment.getApplication());
    }

    private Playlist entry(String name, int order, int seconds) {
        return new Playlist(name, new File(root, name).getPath(), name.endsWith(".mp4")
                ? UwMediaPickerMediaType.VIDEO : UwMediaPickerMediaType.IMAGE, order, seconds);
    }

    private void start(Playlist... entries) {
        PlaylistPrefs.savePlaylists(new ListOfPlayLists(Arrays.asList(entries)));
        // setup() goes through resume; the short run lets the first entry appear.
        activity = (controller = Robolectric.buildActivity(MainActivity.class)).setup().get();
        AppHost.run(100);
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_nav_fragment);
    }

    private Fragment fragment() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** What is on screen: 'a' the red image, 'b' the blue one, 'c' the video, 'd' the default screen. */
    private char shows() {
        int id = host().getNavController().getCurrentDestination().getId();
        // Any destination other than image, video or default reads as '?'.
        if (id != R.id.imageFragment) return id == R.id.videoFragment ? 'c' : id == R.id.defaultFragment ? 'd' : '?';
        ImageView view = fragment().requireView().findViewById(R.id.image_view);
        // a.png is copied from red.png and b.png from blue.png, so a red channel above 128 at
        // pixel (1,1) means a.png.
        return Color.red(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1)) > 128 ? 'a' : 'b';
    }

    @Test
    public void startRestoresOrientationAndPlaysSavedPlaylist() {
        PlaylistPrefs.setDeviceOrientation(90);
        PlaylistPrefs.savePlaylists(new ListOfPlayLists(Arrays.asList(entry("b.png", 1, 3))));
        // Clearing the field shows that create installs a store again and applies orientation 90
        // at once. The saved playlist only starts after start, resume and visible; until then the
        // default screen shows.
        PlaylistPrefs.preferences = null;
        activity = (controller = Robolectric.buildActivity(MainActivity.class).create()).get();
        assertNotNull(PlaylistPrefs.preferences);
        assertEquals(90, ((RotateLayout) activity.binding.j).getAngle());
        assertEquals('d', shows());
        controller.start().resume().visible();
        AppHost.run(100);
        assertEquals('b', shows());
    }

    @Test
    public void slideshowPlaysInOrderAndLoops() {
        // Saved out of order, the entries play by order field: a.png for 3 s, then b.png, then the
        // video. Between about 2.9 s and 3.2 s a.png gives way to b.png. b.png, despite 0 seconds,
        // is still up at 4.9 s and gives way to the video by 5.2 s.
        start(entry("c.mp4", 3, 0), entry("a.png", 1, 3), entry("b.png", 2, 0));
        assertEquals('a', shows());
        AppHost.run(2800);
        assertEquals('a', shows());
        AppHost.run(300);
        assertEquals('b', shows());
        AppHost.run(1700);
        assertEquals('b', shows());
        AppHost.run(300);
        assertEquals('c', shows());
        VideoFragment video = (VideoFragment) fragment();
        AppHost.run(500);
        assertEquals(Player.STATE_READY, video.player.getPlaybackState());
        // After the clip the order wraps back to a.png, and the video player is back to
        // STATE_IDLE.
        AppHost.run(1000);
        assertEquals('a', shows());
        assertEquals(Player.STATE_IDLE, video.player.getPlaybackState());
    }

    @Test
    public void videoPlaysAgainAfterStopAndStart() {
        start(entry("c.mp4", 1, 0), entry("a.png", 2, 3));
        // A full pause, stop, start and resume while the video is first must make it ready again,
        // then move on to a.png.
        controller.pause().stop().start().resume();
        AppHost.run(500);
        assertEquals(Player.STATE_READY, ((VideoFragment) fragment()).player.getPlaybackState());
        AppHost.run(1000);
        assertEquals('a', shows());
    }

    @Test
    public void emptyPlaylistLeavesDefaultScreen() {
        // With an empty playlist nothing is scheduled, so the default screen stays after 3 s.
        start();
        AppHost.run(3000);
        assertEquals('d', shows());
    }

    @Test
    public void stopCancelsPendingStep() {
        start(entry("a.png", 1, 1), entry("b.png", 2, 1));
        // Stopping cancels the scheduled advance: 3 s later, well past both 1 s durations, order 1
        // is still selected.
        controller.pause().stop();
        AppHost.run(3000);
        assertEquals(1, activity.getSharedModel().getSelected_order());
    }

    @Test
    public void orientationRotatesRoot() {
        start();
        RotateLayout rotate = (RotateLayout) activity.binding.j;
        View content = rotate.getChildAt(0);
        ConfigViewModel model = activity.getSharedModel();
        // An angle of 90 rotates the content and swaps its width and height to fill the layout. A
        // deviceOrientation of 180 rotates the content without swapping them.
        model.getOrientation().setValue(90);
        AppHost.run(100);
        assertEquals(90f, content.getRotation(), 0);
        assertEquals(rotate.getWidth(), content.getHeight());
        assertEquals(rotate.getHeight(), content.getWidth());
        model.getDeviceOrientation().setValue(180);
        AppHost.run(100);
        assertEquals(180f, content.getRotation(), 0);
        assertEquals(rotate.getWidth(), content.getWidth());
        PlaylistPrefs.setDeviceOrientation(270);
        // Pausing and resuming picks up the stored 270, which again swaps the content's
        // dimensions.
        controller.pause().resume();
        AppHost.run(100);
        assertEquals(270, rotate.getAngle());
        assertEquals(rotate.getWidth(), content.getHeight());
    }
}
