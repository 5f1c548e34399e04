/*
 * Forwards every change, null included, to fn and discards fn's result.
 */
package androidx.lifecycle

/** Observer handing each value to fn (kind 1 rotation, 2 image entry, 3 video entry). */
class u0_2(private val kind: Int, private val fn: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fn(value)
    }
}
