package o2;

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
}
