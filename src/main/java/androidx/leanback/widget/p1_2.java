package androidx.leanback.widget;

import android.view.View;

/** Presenter.ViewHolder under its short name. */
public class p1_2 extends Presenter.ViewHolder {
    public p1_2(View view) {
        super(view);
    }
}
