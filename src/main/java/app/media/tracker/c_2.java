/*
 * m is copy-on-write, so listeners can be added or removed while others are iterating it; r may be
 * reassigned later, unlike m and l.
 */
package app.media.tracker;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Playlist tracker state: listeners m, primary snapshot t (null while none), multivariant playlist r, bundles l. */
public final class c_2 {

    public final CopyOnWriteArrayList<q_2> m = new CopyOnWriteArrayList<>();
    public final HashMap<Uri, b_2> l = new HashMap<>();
    public Object t;
    public l_2 r;

    public c_2(l_2 r) {
        this.r = r;
    }
}
