/*
 * Copies FlacStreamMetadata's block sizes, frame sizes, channels, bits per sample and total
 * samples into short-named final fields, keeping the source as m. b() gets the duration from m.
 */
package o2;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

/** ExoPlayer's FlacStreamMetadata (final there), held as m. */
public final class r_2 {

    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int g;
    public final int h;
    public final long j;
    public final FlacStreamMetadata m;

    public r_2(FlacStreamMetadata m) {
        this.m = m;
        a = m.minBlockSizeSamples;
        b = m.maxBlockSizeSamples;
        c = m.minFrameSize;
        d = m.maxFrameSize;
        g = m.channels;
        h = m.bitsPerSample;
        j = m.totalSamples;
    }

    public long b() {
        return m.getDurationUs();
    }
}
