package androidx.leanback.widget;

/** ListRow of a header and its items' adapter. */
public class z0_2 extends ListRow {
    public z0_2(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
