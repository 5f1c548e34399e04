/*
 * Robolectric tests for media seeking, playlist fallback and AndroidX glue. Synthetic TS, PS and
 * FLAC streams are built in memory, and seek drives each seeker through them in a loop, the way an
 * extractor would. The tracker test feeds 404 load errors to a listener. The rest check
 * back-gesture dispatch, posted tasks, and view-model store and extras lookups against real
 * AndroidX classes.
 */
package app.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.activity.*;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.*;
import app.config.listeners.ViewModelCreationExtrasProvider;
import app.media.seek.SeekIndex;
import app.media.tracker.*;
import app.ui.callbacks.ActivityStoreSupplier;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.*;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import j4.e0_2;
import j4.v_2;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Serves d from position from up to its end. p is a one-element array so the lambda can
     * advance it, and END_OF_INPUT marks reads past the end.
     */
    private static ExtractorInput input(byte[] d, long from) {
        int[] p = {(int) from};
        return new DefaultExtractorInput((b, o, l) -> {
            if (p[0] >= d.length) return C.RESULT_END_OF_INPUT;
            int n = Math.min(l, d.length - p[0]);
            System.arraycopy(d, p[0], b, o, n);
            p[0] += n;
            return n;
        }, from, d.length);
    }

    /**
     * Each round builds a fresh input at pos. On RESULT_SEEK the seeker's requested position is
     * used, otherwise the place where the input stopped, until the seeker reports it is done.
     */
    private static long seek(BinarySearchSeeker s, byte[] d, long timeUs) throws Exception {
        s.setSeekTargetUs(timeUs);
        PositionHolder h = new PositionHolder();
        long pos = 0;
        while (true) {
            ExtractorInput in = input(d, pos);
            pos = s.handlePendingSeek(in, h) == Extractor.RESULT_SEEK ? h.position : in.getPosition();
            if (!s.isSeeking()) return pos;
        }
    }

    /**
     * MODE_NO_OFFSET keeps read timestamps unshifted.
     */
    private static e0_2 noOffset() {
        return new e0_2(TimestampAdjuster.MODE_NO_OFFSET);
    }

    @Test
    public void seekIndexFindsTsPacketPsPackAndFlacFrame() throws Exception {
        // Reads four bytes from index 1 as big-endian: 0, 0, 1, 2 gives 256 + 2 = 258.
        assertEquals(258, SeekIndex.readBigEndianInt(1, new byte[] {9, 0, 0, 1, 2}));
        byte[] ts = new byte[80 * 188]; // even packets: PID 256, PCR k * 100 ms; odd: PID 257, PCR 0
        Arrays.fill(ts, (byte) 0xFF);
        for (int i = 0; i < 80; i++) {
            int pid = 256 + i % 2;
            // An even packet i gets k = i / 2, so packet 20 carries 1 s and packet 46 carries 2.3
            // s.
            long pcr = i % 2 == 0 ? i / 2 * 9000L : 0;
            byte[] h = {0x47, (byte) (pid >> 8), (byte) pid, 0x20, (byte) 183, 0x10, (byte) (pcr >> 25),
                    (byte) (pcr >> 17), (byte) (pcr >> 9), (byte) (pcr >> 1), (byte) (pcr << 7 | 0x7E), 0};
            System.arraycopy(h, 0, ts, i * 188, h.length);
        }
        // 1 s lands exactly on packet 20, at offset 20 * 188.
        assertEquals(20 * 188, seek(new SeekIndex(noOffset(), 4_000_000, ts.length, 256, 1880), ts, 1_000_000));
        // No packet carries 2.35 s exactly. The expected place is packet 46, the even packet with
        // 2.3 s, which is the last one before the target.
        assertEquals(46 * 188, seek(new SeekIndex(noOffset(), 4_000_000, ts.length, 256, 1880), ts, 2_350_000));

        byte[] ps = new byte[40 * 2020]; // packs of SCR k * 100 ms, each with a 2000-byte PES packet
        for (int k = 0; k < 40; k++) {
            long s = k * 9000L;
            byte[] h = {0, 0, 1, (byte) 0xBA, (byte) (0x44 | (s >> 27 & 0x38) | (s >> 28 & 3)), (byte) (s >> 20),
                    (byte) ((s >> 12 & 0xF8) | 4 | (s >> 13 & 3)), (byte) (s >> 5), (byte) ((s << 3 & 0xF8) | 4), 1,
                    1, (byte) 0x89, (byte) 0xC3, (byte) 0xF8, 0, 0, 1, (byte) 0xE0, (byte) (2000 >> 8), (byte) 2000};
            System.arraycopy(h, 0, ps, k * 2020, h.length);
        }
        // 1 s is pack 10, so the expected offset is 10 * 2020.
        assertEquals(10 * 2020, seek(new SeekIndex(noOffset(), 4_000_000, ps.length), ps, 1_000_000));

        // The frames begin after 42 bytes: the 8 bytes written next, plus 34 bytes of STREAMINFO.
        byte[] f = new byte[42 + 20 * 1000]; // fLaC, STREAMINFO, 20 mono frames of 4096 samples, 1000 bytes each
        System.arraycopy(new byte[] {'f', 'L', 'a', 'C', (byte) 0x80, 0, 0, 34}, 0, f, 0, 8);
        ParsableBitArray b = new ParsableBitArray(f);
        // Bit 64 is byte 8, right after those eight bytes.
        b.setPosition(64);
        int[][] info = {{4096, 16}, {4096, 16}, {1000, 24}, {1000, 24}, {44100, 20}, {0, 3}, {15, 5}, {0, 4}, {81920, 32}};
        // Each pair is a value and the number of bits it is written in, written one after another.
        for (int[] v : info) b.putInt(v[0], v[1]);
        for (int i = 0; i < 20; i++) {
            int o = 42 + i * 1000;
            System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xF8, (byte) 0xC0, 0, (byte) i}, 0, f, o, 5);
            // Gives each header a CRC-8 over its first five bytes, stored in the sixth.
            f[o + 5] = (byte) Util.crc8(f, o, o + 5, 0);
        }
        o2.r_2 meta = new o2.r_2(new FlacStreamMetadata(f, 8));
        // Frame 10 starts at 42 + 10 * 1000 = 10042; the half-second target lands in frame 5, at
        // 5042.
        assertEquals(10042, seek(new SeekIndex(meta, 0xFFF8, 42, f.length), f, 1_000_000));
        assertEquals(5042, seek(new SeekIndex(meta, 0xFFF8, 42, f.length), f, 500_000));
    }

    private static void loadError(PlaylistTrackerListener listener, Uri uri) { // HTTP 404: always returns false
        assertFalse(listener.c(uri, new v_2(new LoadEventInfo(0, new DataSpec(uri), 0), new MediaLoadData(C.DATA_TYPE_MANIFEST),
                new InvalidResponseCodeException(404, "", null, Collections.emptyMap(), new DataSpec(uri), new byte[0]), 1), false));
    }

    @Test
    public void trackerListenerExcludesFailingVariant() {
        List<k_2> variants = new ArrayList<>();
        c_2 tracker = new c_2(new l_2(variants));
        Uri[] u = new Uri[3];
        b_2[] bundles = new b_2[3];
        // Three variant URIs, each with its own bundle, are registered with the tracker before any
        // error.
        for (int i = 0; i < 3; i++) {
            variants.add(new k_2(u[i] = Uri.parse("https://h/" + i + ".m3u8")));
            tracker.l.put(u[i], bundles[i] = new b_2());
        }
        PlaylistTrackerListener listener = new PlaylistTrackerListener(tracker);
        tracker.m.add(listener);
        // now is read before the errors, so the expected times assume the clock does not move;
        // Robolectric's clock stays still unless it is advanced.
        long now = SystemClock.elapsedRealtime();
        // While t is non-null, the test expects an error on u[0] to leave that bundle at 0.
        tracker.t = new Object();
        loadError(listener, u[0]);
        assertEquals(0, bundles[0].p_2);
        tracker.t = null;
        // With t cleared, errors on u[0] and u[2] are each expected to set their bundle to now
        // plus 60,000 ms.
        loadError(listener, u[0]);
        loadError(listener, u[2]);
        assertEquals(now + 60_000, bundles[0].p_2);
        assertEquals(now + 60_000, bundles[2].p_2);
        loadError(listener, u[1]); // one track left: no fallback
        assertEquals(0, bundles[1].p_2);
        bundles[0].p_2 = now; // expired: counts as available again
        loadError(listener, u[1]);
        assertEquals(now + 60_000, bundles[1].p_2);
        // b() is expected to remove the listener from m.
        listener.b();
        assertTrue(tracker.m.isEmpty());
    }

    public static class MenuActivity extends ComponentActivity {
        /**
         * Counts onCreateOptionsMenu calls.
         */
        int menus;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menus++;
            return true;
        }
    }

    @Test
    public void backLambdasReachLastEnabledCallbackAndPostedTasksRun() throws Exception {
        List<String> log = new ArrayList<>();
        // The fallback runs only when no enabled callback takes the event, so it never runs here.
        OnBackPressedDispatcher d = new OnBackPressedDispatcher(() -> log.add("fallback"));
        for (String name : new String[] {"first", "last", "off"}) {
            // off is disabled. The dispatcher serves the most recently added enabled callback, so
            // last handles everything and first is never called.
            d.addCallback(new OnBackPressedCallback(!name.equals("off")) {
                @Override public void handleOnBackStarted(BackEventCompat e) { log.add(name + " started " + e.getProgress()); }
                @Override public void handleOnBackProgressed(BackEventCompat e) { log.add(name + " progressed " + e.getProgress()); }
                @Override public void handleOnBackCancelled() { log.add(name + " cancelled"); }
                @Override public void handleOnBackPressed() { log.add(name + " pressed"); }
            });
        }
        // Per the expected log, these four calls reach last as a start at 0.1, a progress at 0.5,
        // a cancel and a press, in that order.
        new r_2(d, 0).invoke(new BackEventCompat(1f, 2f, 0.1f, BackEventCompat.EDGE_LEFT));
        new r_2(d, 1).invoke(new BackEventCompat(1f, 2f, 0.5f, BackEventCompat.EDGE_LEFT));
        new s_2(d, 1).invoke();
        new s_2(d, 0).invoke();
        assertEquals(Arrays.asList("last started 0.1", "last progressed 0.5", "last cancelled", "last pressed"), log);

        ActivityController<MenuActivity> c = Robolectric.buildActivity(MenuActivity.class);
        c.get().setTheme(android.R.style.Theme_Material_Light);
        MenuActivity a = c.setup().get();
        // Idles the main looper, so menu work posted during setup is done before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = a.menus;
        // The test expects one more onCreateOptionsMenu call once the posted work runs.
        new d_2(a, 0).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, a.menus);
        EditText text = new EditText(a);
        a.setContentView(text);
        // Focus comes first, so the keyboard check has a focused editor.
        text.requestFocus();
        new d_2(text, 5).run();
        assertTrue(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        HandlerThread thread = new HandlerThread("t");
        thread.start();
        new d_2(thread, 18).run();
        // join waits up to 5 s, and the test expects the thread to have ended by then.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void storeSupplierAndExtrasServeActivityViewModels() {
        m_2 a = Robolectric.buildActivity(m_2.class).setup().get();
        // The casts expect variant 1 to give a ViewModelStore and variant 0 to give a factory.
        ViewModelStore store = (ViewModelStore) new ActivityStoreSupplier(a, 1).invoke();
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) new ActivityStoreSupplier(a, 0).invoke();
        AndroidViewModel vm = new ViewModelProvider(store, factory, new ViewModelCreationExtrasProvider(a, 6).invoke())
                .get(AndroidViewModel.class);
        // The default provider returns the same instance, so both paths share the activity's
        // store.
        assertSame(vm, new ViewModelProvider(a).get(AndroidViewModel.class));
        // The factory built vm with the activity's application.
        assertSame(a.getApplication(), vm.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so its extras can be read right after.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // Extras for the fragment are expected to carry the host activity as the view-model store
        // owner.
        assertSame(host, new ViewModelCreationExtrasProvider(fragment, 3).invoke().get(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY));
    }
}
