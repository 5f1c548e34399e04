/*
 * Scans a window of MPEG-TS bytes ahead of the input's position for the PCRs of one PID, as the
 * timestamp step of a binary-search seeker. Each PCR found is converted through the adjuster and
 * handed to e_2.found together with the previous one. A non-null result ends the search. Otherwise
 * the latest time comes back as an underestimate, paired with the end of the last whole packet
 * scanned. The one buffer is reused across calls and emptied by onSeekFinished.
 */
package androidx.activity.result;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ts.TsUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

import j4.e0_2;

import o2.e_2;

/** Finds the TS packet whose PCR (of one PID) comes last at or before a target time. */
public final class i_2 implements e_2.TimestampSeeker {

    private final int pid;
    private final e0_2 adjuster;
    private final int searchBytes;
    private final ParsableByteArray buffer = new ParsableByteArray();

    public i_2(int pid, e0_2 adjuster, int searchBytes) {
        this.pid = pid;
        this.adjuster = adjuster;
        this.searchBytes = searchBytes;
    }

    @Override
    public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException {
        long start = input.getPosition();
        // Never peeks past the input's end: with searchBytes 1000 and 400 bytes left, only 400 are
        // read, so at most two whole packets are examined.
        int length = (int) Math.min(searchBytes, input.getLength() - start);
        buffer.reset(length);
        input.peekFully(buffer.getData(), 0, length);
        long lastTimeUs = C.TIME_UNSET;
        int lastPacket = C.POSITION_UNSET;
        int endOfLastPacket = C.POSITION_UNSET;
        while (buffer.bytesLeft() >= 188) {
            int packet = TsUtil.findSyncBytePosition(buffer.getData(), buffer.getPosition(), length);
            int end = packet + 188;
            // A packet cut off by the window's end stops the scan, and so does finding no sync
            // byte, since the search then answers the limit itself.
            if (end > length) {
                break;
            }
            long pcr = TsUtil.readPcrFromPacket(buffer, packet, pid);
            if (pcr != C.TIME_UNSET) {
                long timeUs = adjuster.a.adjustTsTimestamp(pcr);
                TimestampSearchResult result = e_2.found(timeUs, targetTimeUs, lastTimeUs, start, lastPacket, packet);
                if (result != null) {
                    return result;
                }
                lastTimeUs = timeUs;
                lastPacket = packet;
            }
            buffer.setPosition(end);
            // Moves on after every whole packet, PCR or not, so the underestimate resumes after
            // everything scanned.
            endOfLastPacket = end;
        }
        return lastTimeUs == C.TIME_UNSET
                ? TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
                : TimestampSearchResult.underestimatedResult(lastTimeUs, start + endOfLastPacket);
    }

    @Override
    public void onSeekFinished() {
        buffer.reset(Util.EMPTY_BYTE_ARRAY);
    }
}
