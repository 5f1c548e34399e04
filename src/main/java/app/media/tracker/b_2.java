/*
 * a() uses elapsedRealtime, which keeps counting through sleep and ignores wall-clock changes.
 */
package app.media.tracker;

import android.os.SystemClock;

/** A media playlist's state in the tracker: p_2 is the elapsedRealtime (ms) it stays excluded until. */
public final class b_2 {

    public long p_2;

    public static void a(b_2 bundle, long durationMs) {
        bundle.p_2 = SystemClock.elapsedRealtime() + durationMs;
    }
}
