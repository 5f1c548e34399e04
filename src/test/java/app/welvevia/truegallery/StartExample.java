/*
 * Runs MainActivity once over a folder chosen by system properties and saves what it draws,
 * without asserting anything. Everything the activity reads at start is prepared before it is
 * built: the folder is served, TV mode is optionally set, the orientation is stored and a playlist
 * built from start.playlist is saved. NATIVE graphics mode renders real pixels, so the saved image
 * shows the actual screen.
 */
package app.welvevia.truegallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import app.playlist.ui.PlaylistPrefs;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: MainActivity over the media of -Dmedia.root, run for -Dstart.seconds, saved
 * as target/start.png. Optional -Dstart.playlist=a.png:3,c.mp4, -Dstart.orientation, -Dstart.tv.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land")
public class StartExample {
    @Test
    public void start() throws Exception {
        // Defaults to the current working directory.
        File root = new File(System.getProperty("media.root", "."));
        AppHost.serve(root);
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the property is "true", ignoring case.
        if (Boolean.getBoolean("start.tv")) {
            UiModeManager modes = (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
            shadowOf(modes).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        }
        PlaylistPrefs.preferences = new j1.b_2(app);
        // Always stored, with 0 when the property is absent.
        PlaylistPrefs.setDeviceOrientation(Integer.getInteger("start.orientation", 0));
        String entries = System.getProperty("start.playlist", "");
        // An empty or absent property saves no playlist, so the app starts with none.
        if (!entries.isEmpty()) {
            List<Playlist> playlist = new ArrayList<>();
            // "a.png:3" gives image a.png at 3 s. "c.mp4" gives a video at 0 s. Orders follow list
            // position from 1, and a non-numeric time throws NumberFormatException.
            for (String entry : entries.split(",")) {
                String[] parts = entry.split(":");
                File file = new File(root, parts[0]);
                boolean video = parts[0].endsWith(".mp4");
                int seconds = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                playlist.add(new Playlist(file.getName(), file.getAbsolutePath(), video
                        ? UwMediaPickerMediaType.VIDEO : UwMediaPickerMediaType.IMAGE, playlist.size() + 1, seconds));
            }
            PlaylistPrefs.savePlaylists(new ListOfPlayLists(playlist));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seconds times 1000 as a long, so large values don't overflow; the default is 5 s.
        AppHost.run(Integer.getInteger("start.seconds", 5) * 1000L);
        // The path is relative to the working directory, and png creates target if it is missing.
        AppHost.png(activity, new File("target/start.png"));
    }
}
