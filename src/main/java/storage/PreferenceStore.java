package storage;

import android.content.SharedPreferences;

/** The app's preferences as the playlist task sees them. */
public interface PreferenceStore extends SharedPreferences {
}
