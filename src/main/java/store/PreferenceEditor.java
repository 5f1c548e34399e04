package store;

import android.content.SharedPreferences;

/** An editor of the app's preferences. */
public interface PreferenceEditor extends SharedPreferences.Editor {
}
