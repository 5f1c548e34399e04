package j4;

import com.google.android.exoplayer2.C;

public final class g0_2 {

    public static final int a = C.INDEX_UNSET;
}
