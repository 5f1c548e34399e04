package galleryui;

import o2.e_2;

public final class m_2 implements e_2.SeekTimestampConverter {

    private final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        switch (kind) {
            case 10:
                return timeUs;
            default:
                throw new IllegalStateException("m_2 kind " + kind);
        }
    }
}
