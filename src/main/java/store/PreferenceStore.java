package store;

import android.content.SharedPreferences;

/** The app's preferences as the TV screens see them. */
public interface PreferenceStore extends SharedPreferences {
}
