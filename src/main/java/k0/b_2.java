/*
 * Converts a seek time in microseconds by the kind fixed at construction; any kind but 11 throws.
 */
package k0;

import o2.e_2;
import o2.r_2;

public final class b_2 implements e_2.SeekTimestampConverter {

    private final Object a;
    private final int kind;

    public b_2(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        switch (kind) {
            case 11:
                // The held object must be an r_2, or the cast throws.
                return ((r_2) a).m.getSampleNumber(timeUs);
            default:
                throw new IllegalStateException("b_2 kind " + kind);
        }
    }
}
