/*
 * Holds only the variant's Uri, fixed at construction.
 */
package app.media.tracker;

import android.net.Uri;

/** A variant of a multivariant playlist. */
public final class k_2 {

    public final Uri a;

    public k_2(Uri a) {
        this.a = a;
    }
}
