/*
 * Builds the FallbackOptions once at construction, passing the four counts on in the same order; a
 * never changes afterwards.
 */
package androidx.recyclerview.widget;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** ExoPlayer's LoadErrorHandlingPolicy.FallbackOptions (final there), held as a. */
public final class v0_2 {

    public final LoadErrorHandlingPolicy.FallbackOptions a;

    public v0_2(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks, int numberOfExcludedTracks) {
        a = new LoadErrorHandlingPolicy.FallbackOptions(numberOfLocations, numberOfExcludedLocations, numberOfTracks,
                numberOfExcludedTracks);
    }
}
