/*
 * Looks up a color resource for a context through ContextCompat.
 */
package resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorLoader {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
