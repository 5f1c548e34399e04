/*
 * Stores the given list itself, without copying it.
 */
package app.media.tracker;

import java.util.List;

/** A multivariant playlist: its variants e. */
public final class l_2 {

    public final List<k_2> e;

    public l_2(List<k_2> e) {
        this.e = e;
    }
}
