package storage;

/** The app's preferences as the playlist task sees them. */
public interface PreferenceStore {
}
