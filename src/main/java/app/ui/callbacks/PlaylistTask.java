/*
 * Runs one of two steps on picked media, chosen by mode. Mode 0 passes a ready list to the
 * activity's setPlaylist. Any other mode resets the selection and saved playlists. It then either
 * sends a list containing an image to the confirm screen, or turns an all-non-image list into
 * numbered Playlist entries, saves them and, 3000 ms later on the main thread, runs a mode-0 task
 * carrying them.
 */
package app.ui.callbacks;

import app.welvevia.truegallery.MainActivity;
import app.welvevia.truegallery.R;
import app.welvevia.truegallery.utils.ListOfPlayLists;
import app.welvevia.truegallery.utils.Playlist;
import app.playlist.ui.PlaylistPrefs;

import checks.ParamChecks;

import com.beltelio.uwmediapicker.model.UwMediaPickerMediaModel;
import com.beltelio.uwmediapicker.model.UwMediaPickerMediaType;

import java.util.ArrayList;
import java.util.List;

import storage.PreferenceStore;

public final class PlaylistTask implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final List items;

    public PlaylistTask(MainActivity activity, List items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        List items = this.items;

        // Mode 0: hand the prepared playlist to the activity
        if (mode == 0) {
            int state = MainActivity.sharedState;
            ParamChecks.checkParameter(activity, "this$0");
            ParamChecks.checkParameter(items, "$playlist");
            activity.setPlaylist(items);
            return;
        }

        ParamChecks.checkParameter(activity, "this$0");
        int state = MainActivity.sharedState;
        activity.getSharedModel().selectedMedia.clear();
        // Saved playlists are cleared before either branch, so an earlier selection never survives
        // a new pick.
        PlaylistPrefs.savePlaylists(null);

        boolean hasImages = items.stream().anyMatch(media ->
                ((UwMediaPickerMediaModel) media).getMediaType() == UwMediaPickerMediaType.IMAGE
        );

        // One image anywhere is enough to route the whole list, other media included, through
        // confirmation.
        if (hasImages) {
            activity.getSharedModel().selectedMedia.addAll(items);
            activity.getNavigator().navigate(R.id.mediaConfirmFragment, activity.getSharedModel().navArgs);
        } else {
            activity.getNavigator().navigate(R.id.defaultFragment, activity.getSharedModel().navArgs);

            List<Playlist> playlists = new ArrayList<>();
            // An empty pick leaves only the default screen and the cleared preferences; no task is
            // posted.
            if (!items.isEmpty()) {
                int index = 0;
                for (Object item : items) {
                    UwMediaPickerMediaModel model = (UwMediaPickerMediaModel) item;
                    String name = new java.io.File(model.getMediaPath()).getName();
                    ParamChecks.checkValue(name, "getName(...)");
                    // Positions start at 1 because of the pre-increment: picks /x/a.mp4 and
                    // /x/b.mp4 become entries named a.mp4 and b.mp4 at positions 1 and 2.
                    playlists.add(new Playlist(name, model.getMediaPath(), model.getMediaType(), ++index, 0));
                }

                PreferenceStore preferences = PlaylistPrefs.preferences;
                PlaylistPrefs.savePlaylists(new ListOfPlayLists(playlists));
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                handler.postDelayed(new PlaylistTask(activity, playlists, 0), 3000);
            }
        }
    }
}
