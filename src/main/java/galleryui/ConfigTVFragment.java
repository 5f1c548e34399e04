/*
 * Guided-step screen offering four options, each an a0_2 action whose a field is its id: 1
 * orientation, 2 choose media, 3 image duration, 4 cancel. l adds the actions with their icons in
 * the order 2, 1, 3, 4, m supplies the header text, and n branches on the id of the action it is
 * given. Choosing media passes null to PlaylistPrefs.savePlaylists and swaps in a fresh
 * GalleryMediaTVFragment on the back stack; orientation and duration open their own screens
 * through z_2.h.
 */
package galleryui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.z_2;
import androidx.leanback.widget.a0_2;

import app.welvevia.truegallery.R;

import dev.dotworld.logger.Log;

import java.util.ArrayList;

import app.playlist.ui.PlaylistPrefs;
import resources.DrawableLoader;
import runtime.ParamChecks;
import ui.GuidanceBinding;

public final class ConfigTVFragment extends z_2 {
    @Override
    public void l(ArrayList arrayList) {
        Context requireContext = requireContext();
        // requireContext throws when the fragment has no context, so the icons below are loaded
        // without null checks.
        ParamChecks.checkExpression(requireContext, "requireContext(...)");
        Drawable icon = DrawableLoader.getDrawable(requireContext, R.drawable.ic_multi_media);
        a0_2 action = new a0_2();
        // The id set here is what n switches on, so the ids in this list and the branches in n
        // must change together.
        action.a = 2L;
        action.c = " Choose Media";
        action.f = null;
        action.d = null;
        action.g = null;
        action.b = icon;
        // Every action in this list repeats the same values for h, i, j, k and e, and leaves f, d
        // and g null; a new action should copy them.
        action.h = 524289;
        action.i = 524289;
        action.j = 1;
        action.k = 1;
        action.e = 112;
        arrayList.add(action);
        Drawable icon2 = DrawableLoader.getDrawable(requireContext, R.drawable.ic_rotate_left_variant);
        a0_2 action2 = new a0_2();
        // Id 1; n opens OrientationFragment for it.
        action2.a = 1L;
        action2.c = " Application Orientation";
        action2.f = null;
        action2.d = null;
        action2.g = null;
        action2.b = icon2;
        action2.h = 524289;
        action2.i = 524289;
        action2.j = 1;
        action2.k = 1;
        action2.e = 112;
        arrayList.add(action2);
        Drawable icon3 = DrawableLoader.getDrawable(requireContext, R.drawable.baseline_access_time_24);
        a0_2 action3 = new a0_2();
        // Id 3; n opens ImageDurationTVFragment for it.
        action3.a = 3L;
        action3.c = " Image Duration";
        action3.f = null;
        action3.d = null;
        action3.g = null;
        action3.b = icon3;
        action3.h = 524289;
        action3.i = 524289;
        action3.j = 1;
        action3.k = 1;
        action3.e = 112;
        arrayList.add(action3);
        // Icon comes from the platform's android.R resources rather than from an app drawable.
        Drawable icon4 = DrawableLoader.getDrawable(requireContext, android.R.drawable.ic_menu_close_clear_cancel);
        a0_2 action4 = new a0_2();
        // Id 4; n only calls i() for it.
        action4.a = 4L;
        action4.c = " Cancel";
        action4.f = null;
        action4.d = null;
        action4.g = null;
        action4.b = icon4;
        action4.h = 524289;
        action4.i = 524289;
        action4.j = 1;
        action4.k = 1;
        action4.e = 112;
        arrayList.add(action4);
    }

    @Override
    public GuidanceBinding m() {
        // Title and description strings for this step; the two nulls and the 4 are passed to
        // GuidanceBinding as given.
        return new GuidanceBinding("Choose options", "Choose any one option to proceed", null, null, 4);
    }

    @Override
    public void n(a0_2 action) {
        ParamChecks.checkParameter(action, "action");
        Log.i("ConfigTVFragment", "onGuidedActionClicked: " + action);
        // The long id is narrowed to int; ids 1 to 4 fit, and any other id reaches the early
        // return below.
        int i = (int) action.a;
        if (i == 1) {
            z_2.h(getParentFragmentManager(), new OrientationFragment());
        } else if (i == 2) {
            // Passes null to savePlaylists before opening the picker; the Play action in
            // ItemClickListener later saves a new ListOfPlayLists.
            PlaylistPrefs.savePlaylists(null);
            i();
            FragmentManager parentFragmentManager = getParentFragmentManager();
            ParamChecks.checkExpression(parentFragmentManager, "getParentFragmentManager(...)");
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            // replace puts a new GalleryMediaTVFragment into the home_nav_fragment container, and
            // addToBackStack lets back undo that replacement.
            transaction.replace(R.id.home_nav_fragment, new GalleryMediaTVFragment(), null).addToBackStack(null);
            transaction.commit();
        } else if (i != 3) {
            if (i != 4) {
                return;
            }
            i();
        } else {
            z_2.h(getParentFragmentManager(), new ImageDurationTVFragment());
        }
    }

    @Override
    public int p() {
        // Theme resource for this screen; ImageDurationTVFragment returns the same one.
        return R.style.Theme_Leanback_GuidedStep;
    }
}
