/*
 * The element type of c_2.m, so every tracker listener implements both calls.
 */
package app.media.tracker;

import android.net.Uri;

import j4.v_2;

/** Tracker listener: b() when it is dropped, c() on a playlist load error (true when it excluded the playlist). */
public interface q_2 {

    void b();

    boolean c(Uri uri, v_2 loadErrorInfo, boolean forceRetry);
}
