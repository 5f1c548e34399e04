package androidx.fragment.app;

/** A transaction of fm: e replaces a container's fragment, g commits. */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager fm) {
        this.transaction = fm.beginTransaction();
    }

    /** The replaced screen stays on the back stack, so leaving (q0_2) brings it back. */
    public void e(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag).addToBackStack(tag);
    }

    public int g() {
        return transaction.commit();
    }
}
