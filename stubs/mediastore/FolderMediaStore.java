// Stands in for the device's MediaStore: serves the image and video files under a folder
// (setRoot, or the system property media.root); each folder holding media is a bucket.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FolderMediaStore extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "bucket_id", "bucket_display_name",
            "media_type", "duration", "_size", "date_added"};
    static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    static final List<String> VIDEOS = Arrays.asList("mp4", "m4v", "3gp", "mov", "mkv", "webm");
    private static File root;

    public static void setRoot(File folder) {
        root = folder;
    }

    static File root() {
        if (root != null) return root;
        String property = System.getProperty("media.root");
        return property == null ? null : new File(property);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** content://media/<volume>/images/... serves images only, .../video/... videos only, .../file all. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        for (String column : columns) {
            if (!Arrays.asList(COLUMNS).contains(column)) throw new IllegalArgumentException("Invalid column " + column);
        }
        List<String> path = uri.getPathSegments();
        Integer only = path.contains("images") ? Integer.valueOf(1) : path.contains("video") ? Integer.valueOf(3) : null;
        Where where = new Where(selection, selectionArgs);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : scan()) {
            if ((only == null || only.equals(row.get("media_type"))) && where.test(row)) rows.add(row);
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) rows.sort(order(sortOrder));
        MatrixCursor cursor = new MatrixCursor(columns, rows.size());
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Every image and video under the root, in path order. */
    static List<Map<String, Object>> scan() {
        List<File> files = new ArrayList<>();
        File top = root();
        if (top != null) collect(top.getAbsoluteFile(), files);
        files.sort(Comparator.comparing(File::getPath));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (File file : files) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            boolean video = VIDEOS.contains(extension);
            File folder = file.getParentFile();
            Map<String, Object> row = new HashMap<>();
            row.put("_id", (long) rows.size() + 1);
            row.put("_data", file.getPath());
            row.put("_display_name", name);
            row.put("bucket_id", (long) folder.getPath().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_display_name", folder.getName());
            row.put("media_type", video ? 3 : 1);
            row.put("duration", video ? mp4Duration(file) : null);
            row.put("_size", file.length());
            row.put("date_added", file.lastModified() / 1000);
            rows.add(row);
        }
        return rows;
    }

    private static void collect(File folder, List<File> into) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            String extension = name.substring(name.lastIndexOf('.') + 1);
            if (child.isDirectory()) collect(child, into);
            else if (name.contains(".") && (IMAGES.contains(extension) || VIDEOS.contains(extension))) into.add(child);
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
            byte[] type = new byte[4];
            in.readFully(type);
            String box = new String(type, "ISO-8859-1");
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            if (size < header) return null;
            if (box.equals("moov")) return movieHeader(in, position + header, position + size);
            if (box.equals("mvhd")) {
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

    /** sortOrder as "column [ASC|DESC], ..."; the sort is stable, so ties keep path order. */
    static Comparator<Map<String, Object>> order(String sortOrder) {
        Comparator<Map<String, Object>> result = (a, b) -> 0;
        for (String term : sortOrder.split(",")) {
            String[] words = term.trim().split("\\s+");
            String column = words[0];
            boolean descending = words.length > 1 && words[1].equalsIgnoreCase("DESC");
            Comparator<Map<String, Object>> by = (a, b) -> compare(a.get(column), b.get(column));
            result = result.thenComparing(descending ? by.reversed() : by);
        }
        return result;
    }

    /** SQLite-like: nulls first, numbers by value when both sides are numeric, else as text. */
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
        } catch (NumberFormatException e) {
            return a.toString().compareTo(b.toString());
        }
    }

    /**
     * A WHERE clause over the columns: AND, OR, NOT, parentheses, = == != <> < > <= >=,
     * IS [NOT] NULL and [NOT] IN (...), with ? taking selectionArgs in order.
     */
    static final class Where {
        private static final Pattern TOKEN = Pattern.compile(
                "\\s*(\\?|'(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|[A-Za-z_][A-Za-z_0-9]*|<=|>=|!=|<>|==|=|<|>|\\(|\\)|,)");
        private final List<String> tokens = new ArrayList<>();
        private final String[] args;
        private int position;
        private int arg;
        private Map<String, Object> row;

        Where(String selection, String[] args) {
            this.args = args == null ? new String[0] : args;
            String text = selection == null ? "" : selection.trim();
            Matcher matcher = TOKEN.matcher(text);
            int at = 0;
            while (at < text.length()) {
                if (!matcher.find(at) || matcher.start() != at) throw new IllegalArgumentException("Bad selection " + selection);
                tokens.add(matcher.group(1));
                at = matcher.end();
                while (at < text.length() && Character.isWhitespace(text.charAt(at))) at++;
            }
        }

        boolean test(Map<String, Object> row) {
            if (tokens.isEmpty()) return true;
            this.row = row;
            position = 0;
            arg = 0;
            boolean result = or();
            if (position != tokens.size()) throw new IllegalArgumentException("Unexpected " + tokens.get(position));
            return result;
        }

        private boolean or() {
            boolean result = and();
            while (accept("OR")) result |= and();
            return result;
        }

        private boolean and() {
            boolean result = not();
            while (accept("AND")) result &= not();
            return result;
        }

        private boolean not() {
            if (accept("NOT")) return !not();
            if (accept("(")) {
                boolean result = or();
                expect(")");
                return result;
            }
            Object left = value();
            if (accept("IS")) {
                boolean negate = accept("NOT");
                expect("NULL");
                return (left == null) != negate;
            }
            boolean negate = accept("NOT");
            if (accept("IN")) {
                expect("(");
                boolean found = false;
                do {
                    Object right = value();
                    found |= left != null && right != null && compare(left, right) == 0;
                } while (accept(","));
                expect(")");
                return found != negate;
            }
            String operator = next();
            Object right = value();
            if (left == null || right == null) return false;
            int c = compare(left, right);
            switch (operator) {
                case "=": case "==": return c == 0;
                case "!=": case "<>": return c != 0;
                case "<": return c < 0;
                case ">": return c > 0;
                case "<=": return c <= 0;
                case ">=": return c >= 0;
                default: throw new IllegalArgumentException("Unknown operator " + operator);
            }
        }

        private Object value() {
            String token = next();
            if (token.equals("?")) return args[arg++];
            if (token.startsWith("'")) return token.substring(1, token.length() - 1).replace("''", "'");
            if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') return token;
            if (token.equalsIgnoreCase("NULL")) return null;
            if (!row.containsKey(token)) throw new IllegalArgumentException("Invalid column " + token);
            return row.get(token);
        }

        private boolean accept(String token) {
            if (position < tokens.size() && tokens.get(position).equalsIgnoreCase(token)) {
                position++;
                return true;
            }
            return false;
        }

        private void expect(String token) {
            if (!accept(token)) throw new IllegalArgumentException("Expected " + token);
        }

        private String next() {
            if (position >= tokens.size()) throw new IllegalArgumentException("Selection ends early");
            return tokens.get(position++);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only: serves the files of the folder");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only: serves the files of the folder");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only: serves the files of the folder");
    }
}
