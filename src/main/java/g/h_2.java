package g;

import android.view.View;

import binding.ItemBinding;

/** Binding of layout_image_item: j the card root, k icon, l name, m time. */
public final class h_2 implements ItemBinding {
    public final int kind;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;

    public h_2(Object j, Object k, Object l, Object m, int kind) {
        this.kind = kind;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    public final View q() {
        return (View) j;
    }

    @Override
    public Object getDurationText() {
        return m;
    }
}
