package j1;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default SharedPreferences ("<package>_preferences"); edit() gives an a_2. */
public final class b_2 implements storage.PreferenceStore, store.PreferenceStore {
    private final SharedPreferences prefs;

    public b_2(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public a_2 edit() {
        return new a_2(prefs.edit());
    }
}
