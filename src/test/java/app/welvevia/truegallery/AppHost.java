package app.welvevia.truegallery;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import mediastore.FolderMediaStore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the device gives the app under Robolectric: media in a folder, the read permission, time. */
public final class AppHost {
    private AppHost() {}

    /** Copies test media into a new folder: each entry is "Bucket/name.ext=resource". */
    public static File folder(String... entries) throws IOException {
        File root = Files.createTempDirectory("media").toFile();
        for (String entry : entries) {
            String[] parts = entry.split("=");
            File file = new File(root, parts[0]);
            file.getParentFile().mkdirs();
            try (InputStream in = AppHost.class.getResourceAsStream("/media/" + parts[1])) {
                Files.copy(in, file.toPath());
            }
        }
        return root;
    }

    /** Serves the folder as the device's MediaStore and grants the media read permissions. */
    public static void serve(File root) {
        FolderMediaStore.setRoot(root);
        Robolectric.setupContentProvider(FolderMediaStore.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lets simulated time run, in small steps so that background threads get their turn. */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into a PNG. */
    public static void png(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
