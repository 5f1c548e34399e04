/*
 * Stores the seed and step functions; each iterator() call makes a new GeneratorIterator over this
 * sequence.
 */
package sequences

/** The sequence of a first value and each next value made from the previous one, ending at null. */
class GeneratorSequence<T : Any>(
    val getInitialValue: () -> T?,
    val getNextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
