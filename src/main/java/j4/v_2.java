package j4;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

/** ExoPlayer's LoadErrorHandlingPolicy.LoadErrorInfo (final there), held as a. */
public final class v_2 {

    public final LoadErrorHandlingPolicy.LoadErrorInfo a;

    public v_2(LoadEventInfo event, MediaLoadData data, IOException exception, int errorCount) {
        a = new LoadErrorHandlingPolicy.LoadErrorInfo(event, data, exception, errorCount);
    }
}
