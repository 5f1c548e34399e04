/*
 * Guided-step screen for choosing how many seconds each image plays. l lists eighteen choices from
 * 10 to 180 seconds plus a Cancel action with id 999; n stores the chosen seconds under
 * "image_duration", which ItemClickListener reads when it builds playlist entries for images, and
 * both paths pop this screen off the back stack.
 */
package galleryui;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.z_2;
import androidx.leanback.widget.a0_2;

import app.welvevia.truegallery.R;

import dev.dotworld.logger.Log;

import java.util.ArrayList;

import app.playlist.ui.PlaylistPrefs;
import runtime.ParamChecks;
import store.PreferenceEditor;
import store.PreferenceStore;
import ui.GuidanceBinding;

public final class ImageDurationTVFragment extends z_2 {
    @Override
    public void l(ArrayList arrayList) {
        ParamChecks.checkExpression(requireContext(), "requireContext(...)");
        // Steps of 10 up to and including 180 give 18 actions: 10, 20, …, 180.
        for (int i2 = 10; i2 <= 180; i2 += 10) {
            long j = i2;
            String displayedText = i2 + " s";
            a0_2 action = new a0_2();
            // The id equals the seconds, so n can store it as is; e.g. the "30 s" action has id
            // 30.
            action.a = j;
            action.c = displayedText;
            action.f = null;
            action.d = null;
            action.g = null;
            action.b = null;
            action.h = 524289;
            action.i = 524289;
            action.j = 1;
            action.k = 1;
            action.e = 112;
            arrayList.add(action);
        }
        a0_2 cancelAction = new a0_2();
        // 999 cannot collide with any duration id, since those are multiples of 10 no larger than
        // 180.
        cancelAction.a = 999L;
        cancelAction.c = " Cancel";
        cancelAction.f = null;
        cancelAction.d = null;
        cancelAction.g = null;
        cancelAction.b = null;
        cancelAction.h = 524289;
        cancelAction.i = 524289;
        cancelAction.j = 1;
        cancelAction.k = 1;
        cancelAction.e = 112;
        arrayList.add(cancelAction);
    }

    @Override
    public GuidanceBinding m() {
        return new GuidanceBinding("Image Duration", "Choose image play duration in secs", null, null, 4);
    }

    @Override
    public void n(a0_2 action) {
        ParamChecks.checkParameter(action, "action");
        Log.i("OrientationTvFragment", "onGuidedActionClicked: " + action);
        // Narrowing the long id is exact for 10 to 180 and for 999.
        int i = (int) action.a;
        if (i == 999) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            // getClass() dereferences the manager, so a null one fails here before popBackStack.
            parentFragmentManager.getClass();
            parentFragmentManager.popBackStack();
        } else {
            PreferenceStore preferences = PlaylistPrefs.preferences;
            // PlaylistPrefs.preferences must be set before this screen is used; when it is null,
            // throwUninitialized is called with the field name.
            if (preferences == null) {
                ParamChecks.throwUninitialized("preferences");
                throw null;
            }
            PreferenceEditor editor = (PreferenceEditor) preferences.edit();
            // Stored as an int count of seconds; choosing "30 s" writes 30.
            editor.putInt("image_duration", i);
            editor.apply();
            FragmentManager parentFragmentManager2 = getParentFragmentManager();
            parentFragmentManager2.getClass();
            // The screen is popped only after the value is written, so the previous screen returns
            // with the new duration stored.
            parentFragmentManager2.popBackStack();
        }
    }

    @Override
    public int p() {
        return R.style.Theme_Leanback_GuidedStep;
    }
}
