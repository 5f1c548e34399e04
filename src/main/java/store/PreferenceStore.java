/*
 * Declares just the int read and editor access that the screens call on preferences.
 */
package store;

import android.content.SharedPreferences;

/** The app's preferences as the TV screens see them. */
public interface PreferenceStore {
    int getInt(String key, int defValue);

    SharedPreferences.Editor edit();
}
