package androidx.leanback.widget;

/** ArrayObjectAdapter; e adds an item at the end. */
public class a_2 extends ArrayObjectAdapter {
    public a_2(Presenter presenter) {
        super(presenter);
    }

    public final void e(Object item) {
        add(item);
    }
}
