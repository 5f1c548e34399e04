package androidx.leanback.widget;

/** ListRowPresenter under its short name. */
public class d1_2 extends ListRowPresenter {
}
