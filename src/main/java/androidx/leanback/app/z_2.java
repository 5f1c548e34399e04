/*
 * Adapts the leanback guided-step callbacks to four abstract methods. Whenever the framework asks
 * for actions, guidance or a theme, or reports a click, the call is forwarded to the subclass.
 * Actions become real GuidedActions through a0_2.applyFields.
 */
package androidx.leanback.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.a0_2;

import java.util.ArrayList;
import java.util.List;

import ui.GuidanceBinding;

/**
 * GuidedStepSupportFragment whose actions (l), guidance (m), click (n) and theme (p) come from
 * the subclass.
 */
public abstract class z_2 extends GuidedStepSupportFragment {
    public abstract void l(ArrayList actions);

    public abstract GuidanceBinding m();

    public abstract void n(a0_2 action);

    public abstract int p();

    /** Shows the step over fragmentManager's content, on its back stack. */
    public static int h(FragmentManager fragmentManager, GuidedStepSupportFragment step) {
        // Returns the id of the committed fragment transaction, as add does.
        return add(fragmentManager, step);
    }

    /** Closes every guided step of this flow. */
    public final void i() {
        finishGuidedStepSupportFragments();
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        ArrayList list = new ArrayList();
        l(list);
        for (Object action : list) {
            // Every entry l adds must be an a0_2, or the cast throws; applyFields copies its
            // fields before the framework reads the action.
            actions.add(((a0_2) action).applyFields());
        }
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        GuidanceBinding guidance = m();
        // m() must not return null; its four fields go straight into the guidance shown beside the
        // actions.
        return new GuidanceStylist.Guidance(guidance.title, guidance.description, guidance.breadcrumb, guidance.icon);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action instanceof a0_2) {
            n((a0_2) action);
        }
    }

    @Override
    public int onProvideTheme() {
        return p();
    }
}
