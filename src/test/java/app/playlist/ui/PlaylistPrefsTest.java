/*
 * Checks that PlaylistPrefs keeps the device orientation and the playlist in the app's default
 * shared preferences file. A second, raw handle on that same file shows exactly what was written.
 * Each test first assigns a new store to the static PlaylistPrefs.preferences field. Robolectric
 * gives every test a fresh application, so the tests start with empty preferences.
 */
package app.playlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistPrefsTest {
    /**
     * Two entries with different media types, orders and durations. The playlist test reads them
     * back and compares with assertEquals, so it relies on ListOfPlayLists equality.
     */
    private final ListOfPlayLists list = new ListOfPlayLists(Arrays.asList(
            new Playlist("a.png", "/m/a.png", UwMediaPickerMediaType.IMAGE, 1, 3),
            new Playlist("c.mp4", "/m/c.mp4", UwMediaPickerMediaType.VIDEO, 2, 0)));
    private SharedPreferences raw;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PlaylistPrefs.preferences = new j1.b_2(app);
        // The default preferences file is named after the package with "_preferences" appended, so
        // this handle can check keys and stored text directly.
        raw = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void orientationDefaultsToZeroAndIsStored() {
        // Orientation reads as 0 before anything is stored. The raw read uses -1 as its default,
        // so a pass proves the value landed under "device_orientation".
        assertEquals(0, PlaylistPrefs.getDeviceOrientation());
        PlaylistPrefs.setDeviceOrientation(270);
        assertEquals(270, PlaylistPrefs.getDeviceOrientation());
        assertEquals(270, raw.getInt("device_orientation", -1));
    }

    @Test
    public void playlistsRoundTripAsJson() {
        // No "play_list" key yet gives null, not an empty list.
        assertNull(PlaylistPrefs.getPlaylists());
        PlaylistPrefs.savePlaylists(list);
        // The prefix check pins the JSON shape: an object with a "playlists" array whose first
        // element begins with the name field.
        assertTrue(raw.getString("play_list", "").startsWith("{\"playlists\":[{\"name\":\"a.png\""));
        assertEquals(list, PlaylistPrefs.getPlaylists());
        // Saving null writes the text "null" rather than removing the key, and reading that back
        // gives null again.
        PlaylistPrefs.savePlaylists(null);
        assertEquals("null", raw.getString("play_list", null));
        assertNull(PlaylistPrefs.getPlaylists());
    }

    @Test
    public void brokenDocumentsAreRejected() {
        PlaylistPrefs.savePlaylists(list);
        String json = raw.getString("play_list", null);
        // Two corruptions of a valid document: dropping its last three characters, and appending a
        // second object. The test requires both to fail with JsonSyntaxException rather than
        // return a partial result.
        for (String bad : new String[] {json.substring(0, json.length() - 3), json + " {}"}) {
            raw.edit().putString("play_list", bad).commit();
            assertThrows(bad, com.google.gson.JsonSyntaxException.class, PlaylistPrefs::getPlaylists);
        }
        // An empty stored string is treated as no playlist, not as a syntax error.
        raw.edit().putString("play_list", "").commit();
        assertNull(PlaylistPrefs.getPlaylists());
    }
}
