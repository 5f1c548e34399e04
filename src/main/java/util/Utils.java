/*
 * Forwards view-binding lookup and LiveData mapping to the AndroidX helpers.
 */
package util;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

/** View-binding lookup and LiveData mapping for the Kotlin fragments. */
public final class Utils {
    public static <T extends View> T findChildViewById(View root, int id) {
        // Returns null when nothing under root has the id.
        return ViewBindings.findChildViewById(root, id);
    }

    public static <X, Y> LiveData<Y> transform(LiveData<X> source, Function1<X, Y> mapper) {
        // The mapper runs on the main thread for each source value, while the result is observed.
        return Transformations.map(source, mapper);
    }
}
