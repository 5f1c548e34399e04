package e5;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import androidx.recyclerview.widget.v0_2;

import j4.v_2;

public final class e_2 {

    private static final DefaultLoadErrorHandlingPolicy policy = new DefaultLoadErrorHandlingPolicy();

    /** ExoPlayer's default fallback rule; null when it offers none. */
    public static z2.e_2 G(v0_2 options, v_2 info) {
        LoadErrorHandlingPolicy.FallbackSelection selection = policy.getFallbackSelectionFor(options.a, info.a);
        return selection == null ? null : new z2.e_2(selection.type, selection.exclusionDurationMs);
    }
}
