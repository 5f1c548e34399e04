/*
 * Serves two roles chosen by kind: kinds 1 and 11 to 13 only hold two views, and kind 0 is a
 * binary-search seeker over an MPEG-PS stream. Kind 0 peeks at most 20000 bytes and scans them
 * byte by byte for pack start codes. readScr decodes each pack's clock, which is converted through
 * the adjuster in j and passed to e_2.found, and skipPack then jumps past the rest of that pack.
 * The buffer in k is reused between searches.
 */
package androidx.appcompat.widget;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

import app.media.seek.SeekIndex;
import j4.e0_2;
import o2.e_2;

/**
 * Two-view bindings, by kind: 1 activity_main (j the RotateLayout root, k the tap view),
 * 11 fragment_image (j root, k image_view), 12 fragment_video (j root, k video_view),
 * 13 layout_actions (j action_name, k the card root).
 */
public final class y0_2 implements e_2.TimestampSeeker {
    public final int kind;
    public final Object j;
    public final Object k;

    public y0_2(Object j, Object k, int kind) {
        this.kind = kind;
        this.j = j;
        this.k = k;
    }

    /** Root first, as the action card's presenter passes it: the root becomes k. */
    public y0_2(Object k, Object j, int kind, int unused) {
        this.kind = kind;
        this.j = j;
        this.k = k;
    }

    // Kind 0: MPEG-PS seeker reading the SCR of pack headers; j the adjuster, k the read buffer
    public y0_2(e0_2 adjuster, int kind) {
        this(adjuster, new ParsableByteArray(), kind);
    }

    @Override
    public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException {
        if (kind != 0) {
            // Only kind 0 keeps an adjuster and a buffer in j and k; for the other kinds the casts
            // below could not hold.
            throw new IllegalStateException("y0_2 kind " + kind);
        }
        ParsableByteArray buffer = (ParsableByteArray) k;
        long start = input.getPosition();
        int length = (int) Math.min(20000, input.getLength() - start);
        buffer.reset(length);
        input.peekFully(buffer.getData(), 0, length);
        long lastTimeUs = C.TIME_UNSET;
        int lastPack = C.POSITION_UNSET;
        int endOfLastPack = C.POSITION_UNSET;
        while (buffer.bytesLeft() >= 4) {
            if (SeekIndex.readBigEndianInt(buffer.getPosition(), buffer.getData()) != 0x1BA) {
                // Not a pack start: advance one byte, so a start code at any alignment is found.
                buffer.skipBytes(1);
                continue;
            }
            int pack = buffer.getPosition();
            buffer.skipBytes(4);
            long scr = readScr(buffer);
            if (scr != C.TIME_UNSET) {
                long timeUs = ((e0_2) j).a.adjustTsTimestamp(scr);
                TimestampSearchResult result = e_2.found(timeUs, targetTimeUs, lastTimeUs, start, lastPack, pack);
                if (result != null) {
                    return result;
                }
                lastTimeUs = timeUs;
                lastPack = pack;
            }
            skipPack(buffer);
            // Recorded even for a pack whose SCR failed its checks, so the underestimate resumes
            // after it.
            endOfLastPack = buffer.getPosition();
        }
        return lastTimeUs == C.TIME_UNSET
                ? TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT
                : TimestampSearchResult.underestimatedResult(lastTimeUs, start + endOfLastPack);
    }

    @Override
    public void onSeekFinished() {
        ((ParsableByteArray) k).reset(Util.EMPTY_BYTE_ARRAY);
    }

    // The 33-bit SCR base of the pack header at the buffer's position, C.TIME_UNSET when its marker bits are wrong
    private static long readScr(ParsableByteArray buffer) {
        if (buffer.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        byte[] h = new byte[9];
        System.arraycopy(buffer.getData(), buffer.getPosition(), h, 0, 9);
        // Checks the MPEG-2 pack header's '01' prefix and its marker bits; an MPEG-1 pack, or
        // bytes that only look like a start code, fail here.
        if ((h[0] & 0xC4) != 0x44 || (h[2] & 4) != 4 || (h[4] & 4) != 4 || (h[5] & 1) != 1 || (h[8] & 3) != 3) {
            return C.TIME_UNSET;
        }
        // Joins the 33 base bits from their split fields: with h[0] 0x44, h[2] 0x04, h[4] 0x0C,
        // h[5] 0x01, h[8] 0x03 and all else zero, only h[4]'s top bits count, giving 1.
        return (h[0] & 0x38L) >> 3 << 30 | (h[0] & 3L) << 28 | (h[1] & 0xFFL) << 20 | (h[2] & 0xF8L) >> 3 << 15
                | (h[2] & 3L) << 13 | (h[3] & 0xFFL) << 5 | (h[4] & 0xF8L) >> 3;
    }

    // Moves past the rest of the pack: header stuffing, system header and PES packets, up to the next pack or end code
    private static void skipPack(ParsableByteArray buffer) {
        int limit = buffer.limit();
        if (buffer.bytesLeft() < 10) {
            buffer.setPosition(limit);
            return;
        }
        // Skips the SCR and mux-rate fields, reaching the byte whose low three bits count the
        // stuffing bytes.
        buffer.skipBytes(9);
        int stuffing = buffer.readUnsignedByte() & 7;
        // Four bytes must remain after the stuffing to read the next start code; a short window
        // ends the pack at the limit.
        if (buffer.bytesLeft() < stuffing + 4) {
            buffer.setPosition(limit);
            return;
        }
        buffer.skipBytes(stuffing);
        if (SeekIndex.readBigEndianInt(buffer.getPosition(), buffer.getData()) == 0x1BB) {
            buffer.skipBytes(4);
            int headerLength = buffer.readUnsignedShort();
            if (buffer.bytesLeft() < headerLength) {
                buffer.setPosition(limit);
                return;
            }
            buffer.skipBytes(headerLength);
        }
        while (buffer.bytesLeft() >= 4) {
            int code = SeekIndex.readBigEndianInt(buffer.getPosition(), buffer.getData());
            // Stops at the next pack, the end code, or bytes without the 00 00 01 prefix, leaving
            // the position there for the caller's byte scan.
            if (code == 0x1BA || code == 0x1B9 || code >>> 8 != 1) {
                return;
            }
            buffer.skipBytes(4);
            if (buffer.bytesLeft() < 2) {
                buffer.setPosition(limit);
                return;
            }
            int packetLength = buffer.readUnsignedShort();
            // A packet longer than the window is clamped to the limit, which ends both loops.
            buffer.setPosition(Math.min(limit, buffer.getPosition() + packetLength));
        }
    }
}
