/*
 * Back callback, enabled from construction, that routes every back press to a(), which either
 * clears the parent manager's whole back stack or removes the fragment itself.
 */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

/** The TV gallery's back callback: a() leaves the gallery for the home screen. */
public final class q0_2 extends OnBackPressedCallback {
    public final Fragment fragment;

    public q0_2(Fragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        a();
    }

    public void a() {
        FragmentManager fm = fragment.getParentFragmentManager();
        // The gallery came in on the back stack over the home screen (ConfigTVFragment): pop to
        // before it.
        if (fm.getBackStackEntryCount() > 0) {
            // A null name with the inclusive flag pops every entry on the stack.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            fm.beginTransaction().remove(fragment).commit();
        }
    }
}
