/*
 * Passes fixed and derived construction values to the superclass through three constructors, each
 * building its own pair of helper objects from its arguments. The static helper reads four bytes
 * from an array as one big-endian int.
 */
package app.media.seek;

import androidx.activity.result.i_2;
import androidx.appcompat.widget.y0_2;

import j4.e0_2;

import java.util.Objects;

import o2.e_2;
import o2.r_2;

import galleryui.m_2;

import z.c_2;

public final class SeekIndex extends e_2 {

    public SeekIndex(e0_2 timeSource, long duration, long streamLength) {
        // Passes the duration and duration + 1, a start of 0, the stream length, then the fixed
        // values 188 and 1000.
        super(new m_2(10), new y0_2(timeSource, 0), duration, duration + 1L, 0L, streamLength, 188L, 1000);
    }

    public SeekIndex(e0_2 timeSource, long duration, long streamLength, int trackId, int searchLength) {
        // Takes the same path as the first constructor but builds its second helper from the track
        // id and search length, and ends with 940 instead of 1000.
        super(new m_2(10), new i_2(trackId, timeSource, searchLength), duration, duration + 1L, 0L, streamLength, 188L, 940);
    }

    // Bytes per frame: the average of the frame size bounds when known,
    // otherwise an estimate from block size and sample layout
    public SeekIndex(r_2 format, int seekableLength, long timeUs, long baseBitrate) {
        // Objects.requireNonNull runs first, so a null format throws before any field is read. For
        // example, d = 1000 and c = 200 give 1200 / 2 + 1 = 601 bytes. With d = 0, a = b = 0, g =
        // 2 and h = 16, the fallback is 4096 * 2 * 16 / 8 + 64 = 16448. The last argument is at
        // least 6.
        super(new k0.b_2(Objects.requireNonNull(format), 11), new c_2(format, seekableLength), format.b(), format.j, timeUs, baseBitrate,
                format.d > 0
                        ? ((long) format.d + format.c) / 2L + 1L
                        : (format.a == format.b && format.a > 0 ? format.a : 4096L) * format.g * format.h / 8L + 64L,
                Math.max(6, format.c));
    }


    /**
     * Masking each byte with 255 stops negative bytes from sign-extending. For example, bytes 00
     * 00 01 02 give 258. An array with fewer than four bytes from offset throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int readBigEndianInt(int offset, byte[] data) {
        return (data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8 | (data[offset + 3] & 255);
    }
}
