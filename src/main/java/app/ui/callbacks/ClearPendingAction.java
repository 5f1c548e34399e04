/*
 * Clears the navigator's pending actions each time it is told the destination changed, so queued
 * actions never carry over to a new screen.
 */
package app.ui.callbacks;

import app.welvevia.truegallery.MainActivity;

import checks.ParamChecks;

import nav.Destination;
import nav.Router;

public final class ClearPendingAction {
    public final MainActivity activity;

    public ClearPendingAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onDestinationChanged(Router router, Destination destination) {
        MainActivity mainActivity = this.activity;
        int state = MainActivity.sharedState;
        ParamChecks.checkParameter(mainActivity, "this$0");
        ParamChecks.checkParameter(router, "<anonymous parameter 0>");
        ParamChecks.checkParameter(destination, "<anonymous parameter 1>");
        // The router and destination are only null-checked; the clear happens whichever
        // destination was reached.
        mainActivity.getNavigator().pendingActions.clear();
    }
}
