package androidx.leanback.widget;

/** HeaderItem with a name. */
public class o0_2 extends HeaderItem {
    public o0_2(String name) {
        super(name);
    }
}
