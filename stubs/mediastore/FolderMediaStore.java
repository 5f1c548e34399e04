// Stands in for the device's MediaStore: serves the image and video files under a folder
// (setRoot, or the system property media.root); each folder holding media is a bucket.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FolderMediaStore extends ContentProvider {
    private static final String VIDEO = "(?i).*\\.(mp4|3gp|mkv|webm)", MEDIA = "(?i).*\\.(png|jpe?g|gif|webp|mp4|3gp|mkv|webm)";
    private static File root;

    public static void setRoot(File folder) {
        root = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** content://media/<volume>/images/... serves images only, .../video/... videos only, .../file all. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each query rebuilds an in-memory table from the folder, so file changes show up at once,
        // whereas MediaStore answers from its scanned index.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Only these nine columns exist here, so a projection or selection naming any other
        // MediaStore column fails in SQLite, unlike the real provider.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, media_type INTEGER, duration INTEGER, _size INTEGER, date_added INTEGER)");
        List<File> files = new ArrayList<>();
        String property = System.getProperty("media.root");
        File top = root != null ? root : property == null ? null : new File(property);
        if (top != null) collect(top.getAbsoluteFile(), files);
        files.sort(null);
        for (File file : files) {
            boolean video = file.getName().matches(VIDEO);
            File folder = file.getParentFile();
            db.execSQL("INSERT INTO files VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {file.getPath(),
                    file.getName(), folder.getPath().toLowerCase(Locale.ROOT).hashCode(), folder.getName(),
                    video ? 3 : 1, video ? mp4Duration(file) : null, file.length(), file.lastModified() / 1000});
        }
        List<String> path = uri.getPathSegments();
        if (path.contains("images") || path.contains("video")) {
            selection = DatabaseUtils.concatenateWhere(selection, "media_type=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {path.contains("images") ? "1" : "3"});
        }
        return new CursorWrapper(db.query("files", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    private static void collect(File folder, List<File> into) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, into);
            else if (child.getName().matches(MEDIA)) into.add(child);
        }
    }

    /** Duration in ms from the movie header (moov/mvhd) of an ISO media file, null if there is none. */
    static Long mp4Duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return movieHeader(in, 0, in.length());
        } catch (IOException e) {
            return null;
        }
    }

    private static Long movieHeader(RandomAccessFile in, long start, long end) throws IOException {
        for (long position = start; position + 8 <= end; ) {
            in.seek(position);
            long size = in.readInt() & 0xffffffffL;
            int box = in.readInt();
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header) return null;
            if (box == 0x6d6f6f76) return movieHeader(in, position + header, position + size); // moov
            if (box == 0x6d766864) { // mvhd
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                long timescale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                return timescale == 0 ? null : duration * 1000 / timescale;
            }
            position += size;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, whereas MediaStore reports a MIME type for its URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, delete and update all throw in this stub, whereas MediaStore accepts writes.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
