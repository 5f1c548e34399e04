/*
 * Prepares the simulated device for the app's Robolectric tests. folder builds a temporary
 * directory of media copied from test resources. serve publishes that directory as the MediaStore
 * provider, grants media read permissions and registers a video decoder. run advances the main
 * looper's clock while waiting for background threads. Tests call folder, then serve, before
 * building an activity, then use run to let timers and loading proceed; png captures the result.
 */
package app.welvevia.truegallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import mediastore.FolderMediaStore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;

/** What the device gives the app under Robolectric: media in a folder, the read permission, time. */
public final class AppHost {
    private AppHost() {}

    /** Copies test media into a new folder: each entry is "Bucket/name.ext=resource". */
    public static File folder(String... entries) throws IOException {
        // Every call makes a new temporary directory, which nothing here deletes.
        File root = Files.createTempDirectory("media").toFile();
        for (String entry : entries) {
            // Each entry needs an '='; without one, parts[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = entry.split("=");
            File file = new File(root, parts[0]);
            // Creates the bucket directory, so "Trip/x.png" makes root/Trip first.
            file.getParentFile().mkdirs();
            // The resource is looked up under /media/ on the test classpath.
            try (InputStream in = AppHost.class.getResourceAsStream("/media/" + parts[1])) {
                Files.copy(in, file.toPath());
            }
        }
        return root;
    }

    /** Serves the folder as the device's MediaStore and grants the media read permissions. */
    public static void serve(File root) {
        // The root is set before the provider is registered under MediaStore.AUTHORITY, so media
        // queries through the content resolver reach FolderMediaStore over this folder.
        FolderMediaStore.setRoot(root);
        Robolectric.setupContentProvider(FolderMediaStore.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // Grants both the per-type media permissions and READ_EXTERNAL_STORAGE, so the grant
        // covers whichever one the app checks at the simulated SDK level.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Installing the decoder here means video tests need only call serve.
        codecs();
    }

    /** An H.264 decoder that passes samples through, as ExoPlayer's Robolectric tests configure it. */
    public static void codecs() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = CodecProfileLevel.AVCProfileHigh;
        level.level = CodecProfileLevel.AVCLevel62;
        // Registers a decoder, not an encoder, that advertises AVC High profile with flexible YUV
        // output, so codec selection for H.264 finds a match.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("exotest.video.avc")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(false).setProfileLevels(new CodecProfileLevel[] {level})
                        .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // Input and output buffers are each 100000 bytes. The lambda copies every input buffer to
        // the output unchanged, so samples come out without real decoding.
        ShadowMediaCodec.addDecoder("exotest.video.avc",
                new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    /** Lets simulated time run, in small steps so that background threads get their turn. */
    public static void run(long millis) {
        // Advances in 10 ms steps, and a partial step counts as a whole one: run(25) does steps at
        // 0, 10 and 20, which is 30 ms. run(0) does only the final idle.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Waits after each step for work that the posted tasks handed to other threads.
            // Without this, background results would arrive later in simulated time than they
            // should.
            settle();
        }
        // Runs tasks due at the final time without advancing the clock further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 10 s of real time) until no other looper or thread of the app's sandbox has work. */
    private static void settle() {
        // enumerate fills at most 200 slots, so any threads beyond that are not inspected.
        Thread[] threads = new Thread[200];
        long end = System.nanoTime() + 10_000_000_000L;
        // Needs three quiet checks in a row, about 0.1 ms apart; any busy check resets the count.
        // After 10 s of real time it returns without failing.
        for (int quiet = 0; quiet < 3 && System.nanoTime() < end; LockSupport.parkNanos(100_000)) {
            boolean busy = false;
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Another looper counts as busy while its thread is alive and its queue is not
                // both idle and polling, meaning it is not blocked waiting for messages. The
                // caller's own looper is skipped.
                busy |= looper.getThread() != Thread.currentThread() && looper.getThread().isAlive()
                        && !(looper.getQueue().isIdle() && looper.getQueue().isPolling());
            }
            // Only threads in the caller's thread group are checked. A thread counts as busy only
            // when RUNNABLE; blocked or waiting threads do not count.
            int n = Thread.currentThread().getThreadGroup().enumerate(threads);
            for (int i = 0; i < n; i++) {
                busy |= threads[i] != Thread.currentThread() && threads[i].getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void png(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's current size, so the activity must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
