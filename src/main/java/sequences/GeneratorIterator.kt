/*
 * Lazily walks a GeneratorSequence: the first value comes from getInitialValue, each later one
 * from getNextValue on the previous value, and the first null ends iteration.
 */
package sequences

// state: -2 = nothing computed yet, -1 = next value not computed, 0 = done, 1 = next value ready
class GeneratorIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
    private var nextValue: T? = null
    private var state = -2

    private fun computeNext() {
        nextValue = when (state) {
            -2 -> sequence.getInitialValue()
            else -> sequence.getNextValue(nextValue!!)
        }
        // Once state is 0 nothing recomputes it, so any further next call throws
        // NoSuchElementException.
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return (state == 1)
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        @Suppress("UNCHECKED_CAST") val result = nextValue as T
        // The following value is computed only when asked for.
        state = -1 // Mark as consumed
        return result
    }
}
