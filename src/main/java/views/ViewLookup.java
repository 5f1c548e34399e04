/*
 * Looks up a view under root by id through ViewBindings; an id that matches no view yields null.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View-binding lookup of a child view by id. */
public final class ViewLookup {
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
