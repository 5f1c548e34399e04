package androidx.leanback.app;

/** BrowseSupportFragment; q sets the headers state. */
public class x_2 extends BrowseSupportFragment {
    public final void q(int headersState) {
        setHeadersState(headersState);
    }
}
