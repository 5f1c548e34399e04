/*
 * A single shared instance; toString shows Done instead of a hash.
 */
package basics

/** The value of a coroutine body that returns nothing (Unit's role). */
object Done {
    override fun toString(): String = "Done"
}
