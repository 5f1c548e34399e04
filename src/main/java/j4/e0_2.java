package j4;

import com.google.android.exoplayer2.util.TimestampAdjuster;

/** ExoPlayer's TimestampAdjuster (final there), held as a. */
public final class e0_2 {

    public final TimestampAdjuster a;

    public e0_2(long firstSampleTimestampUs) {
        a = new TimestampAdjuster(firstSampleTimestampUs);
    }
}
