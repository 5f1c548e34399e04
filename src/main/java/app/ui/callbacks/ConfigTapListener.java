/*
 * Turns a quick burst of taps on a view into opening the configuration screen. onClick forwards to
 * onTap, which times each tap against the previous one, keeping lastTapTime and tapCount across
 * calls. When a burst completes, the playlist is emptied. Then, if configuration is allowed, a TV
 * fragment is shown or the config destination is navigated to; otherwise the activity is told
 * configuration was refused.
 */
package app.ui.callbacks;

import android.app.UiModeManager;
import android.view.View;

import androidx.leanback.app.z_2;

import app.welvevia.truegallery.MainActivity;
import app.welvevia.truegallery.R;

import checks.ParamChecks;

import dev.dotworld.logger.Log;

import galleryui.ConfigTVFragment;

import java.util.ArrayList;

import nav.Destination;

public final class ConfigTapListener implements View.OnClickListener {
    public final MainActivity activity;
    public int tapCount = 0;
    public long lastTapTime = 0;

    public ConfigTapListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onTap(View v) {
        ParamChecks.checkParameter(v, "v");
        long currentTime = System.currentTimeMillis();
        // A tap within 700 ms of the last one extends the burst. The opening tap only sets the
        // count to 0, so the action fires on the fifth rapid tap, with counts 0, 1, 2, 3, 4.
        if (currentTime - lastTapTime < 700) {
            tapCount++;
            if (tapCount == 4) {
                Log.i("MainActivity", "4 taps detected");
                activity.setPlaylist(new ArrayList<>());
                if (activity.isConfigAllowed()) {
                    UiModeManager uimm = activity.uiModeManager;
                    if (uimm == null) {
                        ParamChecks.throwUninitialized("uiModeManager");
                        throw null;
                    }
                    // Mode type 4 is a television
                    if (uimm.getCurrentModeType() == 4) {
                        z_2.h(activity.getHostFragmentManager(), new ConfigTVFragment());
                    } else {
                        Destination currentDestination = activity.getNavigator().getCurrentDestination();
                        // Skips navigation when already on the config destination, so repeated
                        // bursts don't stack copies of it.
                        if (!(currentDestination != null && currentDestination.id == R.id.configFragment)) {
                            activity.getNavigator().navigate(R.id.configFragment, activity.getSharedModel().navArgs);
                        }
                    }
                } else {
                    activity.onConfigNotAllowed();
                }
                // The count resets here, after the fourth counted tap, and on a slow tap below.
                tapCount = 0; // Reset tap count
            }
        } else {
            // A slow tap starts a new burst, so counts of earlier bursts do not add up.
            tapCount = 0;
        }
        lastTapTime = currentTime;
    }

    @Override
    public final void onClick(View view) {
        onTap(view);
    }
}
