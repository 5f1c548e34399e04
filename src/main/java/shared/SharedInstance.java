/*
 * Holds one instance in a public static field, which is null until set.
 */
package shared;

/** The one instance tables share, made by the first Table. */
public final class SharedInstance {
    public static SharedInstance instance;
}
