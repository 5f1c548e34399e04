/*
 * Holds one setting's key and default; the constructor writes the same default object to both j
 * and defaultValue.
 */
package m6;

/** A stored setting: its key and its default (j and defaultValue name the same default). */
public final class b_2 {
    public final String key;
    public final Object j;
    public final Object defaultValue;

    public b_2(String key, Object defaultValue) {
        this.key = key;
        this.j = defaultValue;
        this.defaultValue = defaultValue;
    }
}
