package compat;

/** The lock object resource lookups are read under. */
public final class CompatState {
    public static final Object lock = new Object();
}
