/*
 * Holds a coroutine context as a left-leaning chain in which each node keeps one element plus
 * everything added before it. fold visits elements from the innermost outward. get searches from
 * the newest element inward. minusKey rebuilds only the nodes above a removed element.
 */
package coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            // A non-combined left is a single element or the empty context, and its own get ends
            // the search.
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // The node is reused when nothing below changed. An emptied left collapses to the bare
            // element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /** Number of elements in the chain; the innermost left is a single element. */
    private fun size(): Int {
        var cur = this
        // Starts at 2 to count this element plus an innermost left that is a single element. A
        // two-node chain gives 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // After sizes match, each element here must be found in other under its key, whatever its
        // position.
        if (other.size() != size()) return false
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                next as CoroutineContext.Element
                return other[next.key] == next
            }
            cur = next
        }
    }

    /**
     * Recursively sums all element hashes, so the result ignores order, as equals does.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + (fold<Any?>("", ContextFoldOps.JOINER) as String) + "]"
}
