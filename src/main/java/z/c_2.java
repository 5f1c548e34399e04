/*
 * Answers one step of a binary FLAC seek. It finds two consecutive frame headers from the current
 * position and compares their first sample numbers with the target. nextFrame moves the peek
 * position a byte at a time until FlacFrameReader accepts a header, which fills the shared sample
 * holder. The two numbers then place the target in the left frame, past the right frame, or before
 * both.
 */
package z;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;

import java.io.IOException;

import o2.e_2;
import o2.r_2;

/** Finds the FLAC frame holding a target sample number (frame headers found by FlacFrameReader). */
public final class c_2 implements e_2.TimestampSeeker {

    private final r_2 format;
    private final int frameStartMarker;
    private final FlacFrameReader.SampleNumberHolder sample = new FlacFrameReader.SampleNumberHolder();

    public c_2(r_2 format, int frameStartMarker) {
        this.format = format;
        this.frameStartMarker = frameStartMarker;
    }

    @Override
    public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetSample) throws IOException {
        long start = input.getPosition();
        long leftSample = nextFrame(input);
        long leftPosition = input.getPeekPosition();
        // Skips at least 6 bytes, or the minimum frame size if that is larger, so the second scan
        // starts past the left header.
        input.advancePeekPosition(Math.max(6, format.c));
        long rightSample = nextFrame(input);
        long rightPosition = input.getPeekPosition();
        // Example with 4096-sample frames and target 44100: left 40960 and right 45056 find the
        // left frame. A right value of 44100 or less sends the search higher.
        if (leftSample <= targetSample && rightSample > targetSample) {
            return TimestampSearchResult.targetFoundResult(leftPosition);
        } else if (rightSample <= targetSample) {
            return TimestampSearchResult.underestimatedResult(rightSample, rightPosition);
        }
        return TimestampSearchResult.overestimatedResult(leftSample, start);
    }

    // Peeks forward to the next valid frame header and returns its first sample number (the total
    // sample count at the end of the stream)
    private long nextFrame(ExtractorInput input) throws IOException {
        long last = input.getLength() - 6;
        while (input.getPeekPosition() < last
                && !FlacFrameReader.checkFrameHeaderFromPeek(input, format.m, frameStartMarker, sample)) {
            input.advancePeekPosition(1);
        }
        // If no header turns up before the last 6 bytes, the peek jumps to the end and the total
        // sample count is returned as the next frame's start.
        if (input.getPeekPosition() >= last) {
            input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
            return format.j;
        }
        return sample.sampleNumber;
    }
}
