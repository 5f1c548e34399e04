package common

/** A sink for a value that is no longer needed. */
object Values {
    @JvmStatic
    fun consume(value: Any?) = Unit
}
