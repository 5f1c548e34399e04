/*
 * Holds the seven views of one layout as untyped fields; the constructor takes the root (b) first
 * and cancel (a) second, so argument order differs from field order.
 */
package androidx.appcompat.widget;

/**
 * Binding of fragment_config: a cancel, b the root, c choose_media, d layout1, e orientation,
 * f orientation_layout, g select_orientation.
 */
public final class e4_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public e4_2(Object b, Object a, Object c, Object d, Object e, Object f, Object g) {
        this.b = b;
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
