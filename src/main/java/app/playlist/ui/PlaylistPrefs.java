/*
 * Holds the app's preference access as static state. It stores the device orientation as an int
 * and the playlist collection as a Gson JSON string under play_list. The preferences field must be
 * assigned before any accessor runs. Reading mirrors Gson's own parse rules: input that is absent
 * or empty gives null, and malformed or trailing data throws JsonSyntaxException. savePlaylists
 * writes the string that getPlaylists reads back.
 */
package app.playlist.ui;

import android.content.SharedPreferences;

import app.welvevia.truegallery.utils.ListOfPlayLists;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlaylistPrefs {

    /**
     * getDeviceOrientation reads this object's j field as the default value, which is 0.
     */
    public static final m6.b_2 orientationSetting = new m6.b_2("device_orientation", 0);

    public static final m6.b_2 imageDurationSetting = new m6.b_2("image_duration", 10);

    /**
     * Every method here throws UninitializedPropertyAccessException while this field is still
     * null.
     */
    public static j1.b_2 preferences;

    public static int getDeviceOrientation() {
        j1.b_2 prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }

        // When the key is missing, the result is the default of 0 from orientationSetting.
        return prefs.getInt("device_orientation", ((Number) orientationSetting.j).intValue());
    }

    public static ListOfPlayLists getPlaylists() {
        Object playlistsModel = null;

        j1.b_2 prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        // A missing key leaves obj null, so the method returns null without parsing anything.
        String obj = prefs.getString("play_list", (String) null);
        Gson gson = new Gson();
        Class<ListOfPlayLists> playlistsType = ListOfPlayLists.class;
        if (obj != null) {
            StringReader in = new StringReader(obj);
            JsonReader vv = new JsonReader(in);
            // An empty document gives null instead of an error
            boolean isEmpty = true;
            // Lenient mode applies only to the value read here. The finally block restores strict
            // mode even when the read fails.
            vv.setLenient(true);

            try {
                // isEmpty is cleared only after peek succeeds. An EOFException from peek, for
                // example on an empty or whitespace-only string, gives null. An EOFException after
                // this point means the JSON was cut short and becomes JsonSyntaxException.
                vv.peek();
                isEmpty = false;
                playlistsModel = gson.getAdapter(TypeToken.get(playlistsType)).read(vv);

            } catch (EOFException eofE) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(eofE);
                }
            } catch (IllegalStateException state) {
                throw new JsonSyntaxException(state);
            } catch (IOException ioexc) {
                throw new JsonSyntaxException(ioexc);
            } catch (AssertionError error) {
                // The AssertionError is rethrown with a Gson version prefix added to its message,
                // and the original is kept as the cause.
                String modifiedMessage = "AssertionError (GSON 2.10.1): " + error.getMessage();
                throw new AssertionError(modifiedMessage, error);
            } finally {
                vv.setLenient(false);
            }

            // A null model skips the trailing-data check. Empty input gives one, and so does the
            // text null that savePlaylists writes for a null value.
            if (playlistsModel != null) {
                try {
                    // Any token other than END_DOCUMENT after the parsed value means trailing data, and
                    // the whole read is rejected.
                    if (vv.peek() != JsonToken.END_DOCUMENT) {
                        String message = "JSON document was not fully consumed.";
                        throw new JsonSyntaxException(message);
                    }
                } catch (MalformedJsonException vm) {
                    throw new JsonSyntaxException(vm);
                } catch (IOException ioex) {
                    throw new JsonSyntaxException(ioex);
                }
            }
        }
        // Class.cast returns null when given null, so a null model passes through this line.
        return ListOfPlayLists.class.cast(playlistsModel);

    }

    public static void setDeviceOrientation(int value) {
        j1.b_2 prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }

        // Each call writes only the device_orientation key.
        j1.a_2 editor =(j1.a_2) prefs.edit();
        editor.putInt("device_orientation", value);
        editor.apply();
    }

    public static void savePlaylists(ListOfPlayLists value) {
        String gElement;
        j1.b_2 prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        // A null value still stores a serialized document (JSON null). The key is never
        // removed.
        if (value == null) {
            StringWriter out = new StringWriter();

            try {
                // Writes the text null, which getPlaylists reads back as a null model.
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(out));
            } catch (IOException ioe) {
                throw new JsonSyntaxException(ioe);
            }

            gElement = out.toString();
        } else {
            StringWriter out = new StringWriter();

            try {
                Class<?> clazz = ListOfPlayLists.class;
                // Serializes using the declared type ListOfPlayLists rather than the value's
                // runtime class.
                gson.toJson(value, clazz, gson.newJsonWriter(out));

            } catch (IOException ioe) {
                throw new JsonSyntaxException(ioe);
            }

            gElement = out.toString();
        }
        // Replaces any earlier play_list string in full.
        editor.putString("play_list", gElement);
        editor.apply();
    }

}
