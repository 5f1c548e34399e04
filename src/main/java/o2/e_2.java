/*
 * Builds an ExoPlayer binary search seeker whose time range starts at 0, and re-declares the
 * seeker's converter and timestamp interfaces as public ones here. found decides whether one
 * scanned timestamp ends the search.
 */
package o2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

/** ExoPlayer's BinarySearchSeeker searching time positions from 0; its seeker interfaces made public. */
public class e_2 extends BinarySearchSeeker {

    public interface SeekTimestampConverter extends BinarySearchSeeker.SeekTimestampConverter {
    }

    public interface TimestampSeeker extends BinarySearchSeeker.TimestampSeeker {
    }

    protected e_2(SeekTimestampConverter converter, TimestampSeeker seeker, long durationUs, long ceilingTimePosition,
            long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame, int minimumSearchRange) {
        super(converter, seeker, durationUs, 0L, ceilingTimePosition, floorBytePosition, ceilingBytePosition,
                approxBytesPerFrame, minimumSearchRange);
    }

    /**
     * The result for a timestamp read at pos (offsets from start), or null to read on: past the
     * target the last one read before it is the place, and one within 100 ms before it is.
     */
    public static TimestampSearchResult found(long timeUs, long targetTimeUs, long lastTimeUs, long start, long lastPos, long pos) {
        // Example with target 1,000,000 us and a read of 1,050,000: if there was an earlier read
        // at lastPos, the result is start + lastPos. If there was no earlier read (TIME_UNSET),
        // the search overestimated from start.
        if (timeUs > targetTimeUs) {
            return lastTimeUs == C.TIME_UNSET
                    ? TimestampSearchResult.overestimatedResult(timeUs, start)
                    : TimestampSearchResult.targetFoundResult(start + lastPos);
        }
        // A read of 950,000 plus 100,000 exceeds the target, so start + pos is the place. A read
        // of 900,000 gives null.
        return timeUs + 100_000L > targetTimeUs ? TimestampSearchResult.targetFoundResult(start + pos) : null;
    }
}
