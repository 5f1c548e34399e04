/*
 * Finds a view under root by id through ViewBindings, or returns null if none has it.
 */
package v5;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View-binding lookup of a child view by id. */
public final class r_2 {
    public static <T extends View> T u(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
