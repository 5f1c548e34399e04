package androidx.leanback.widget;

import android.view.ViewGroup;

/** Presenter whose create/bind/unbind are d/c/e on p1_2 holders. */
public abstract class q1_2 extends Presenter {
    public abstract void c(p1_2 viewHolder, Object item);

    public abstract p1_2 d(ViewGroup parent);

    public abstract void e(p1_2 viewHolder);

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        return d(parent);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        c((p1_2) viewHolder, item);
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {
        e((p1_2) viewHolder);
    }
}
