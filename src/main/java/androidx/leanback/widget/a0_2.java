/*
 * Lets callers fill an action through plain field writes and then commit them with applyFields,
 * which returns the same action so it can be added in one expression.
 */
package androidx.leanback.widget;

import android.graphics.drawable.Drawable;

/**
 * A guided action whose values are set as fields (a id, b icon, c title, d description, f edit
 * title, g edit description, e flags, h/i/j/k input, description input, edit input and description
 * edit input types); applyFields() copies them into the action as GuidedAction.Builder does.
 */
public class a0_2 extends GuidedAction {
    public long a;
    public Drawable b;
    public CharSequence c;
    public CharSequence d;
    public int e;
    public CharSequence f;
    public CharSequence g;
    public int h;
    public int i;
    public int j;
    public int k;

    public final a0_2 applyFields() {
        setId(a);
        setLabel1(c);
        setEditTitle(f);
        setLabel2(d);
        setEditDescription(g);
        setIcon(b);
        mInputType = h;
        mDescriptionInputType = i;
        mEditInputType = j;
        mDescriptionEditInputType = k;
        // Replaces every flag at once, so checked or enabled state set earlier through setters is
        // overwritten by e.
        mActionFlags = e;
        return this;
    }
}
