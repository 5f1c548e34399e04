package androidx.leanback.widget;

/** SearchOrbView.Colors: orb colour, bright colour, icon colour. */
public class k2_2 extends SearchOrbView.Colors {
    public k2_2(int color, int brightColor, int iconColor) {
        super(color, brightColor, iconColor);
    }
}
