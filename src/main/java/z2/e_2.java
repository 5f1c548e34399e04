/*
 * An immutable pair of a type code and a duration, kept exactly as passed.
 */
package z2;

/** A fallback chosen after a load error: type a (1 location, 2 track), exclusion b ms. */
public final class e_2 {

    public final int a;
    public final long b;

    public e_2(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
