package coroutine.context

import common.Values
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.internal.q_2

/** Fold operations over coroutine context elements. */
class ContextFoldOps(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {

    companion object {
        /** Joins the elements' strings with ", ". */
        val JOINER: ContextFoldOps = ContextFoldOps(0)

        /** Adds an element to a context, moving a continuation interceptor to the end. */
        val MERGER: ContextFoldOps = ContextFoldOps(1)

        /** Adds an element to a context with [CoroutineContext.plus]. */
        val MERGER_CHECKED: ContextFoldOps = ContextFoldOps(2)

        /** Returns the Boolean accumulator unchanged. */
        val PASS_BOOLEAN: ContextFoldOps = ContextFoldOps(3)

        /** Passes through the previous value unchanged. */
        val PASS_VALUE: ContextFoldOps = ContextFoldOps(4)

        /** Hands the previous value to [Values.consume] and returns null. */
        val DISCARD: ContextFoldOps = ContextFoldOps(5)

        /** Returns the accumulator unchanged. */
        val PASS_CONTEXT: ContextFoldOps = ContextFoldOps(6)
    }

    /**
     * The kind picks the operation; each cast throws ClassCastException if the accumulator has a
     * different type.
     */
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = when (kind) {
        0 -> {
            val s = acc as String
            // An empty accumulator means no element has been added yet, so no separator is
            // written. Example: "" then A gives "A", then B gives "A, B".
            if (s.isEmpty()) element.toString() else "$s, $element"
        }
        1, 2 -> element.mergeElement(acc as CoroutineContext)
        3 -> {
            acc as Boolean
            acc
        }
        4 -> acc
        5 -> {
            Values.consume(acc)
            null
        }
        else -> acc as q_2
    }

    fun CoroutineContext.Element.mergeElement(context: CoroutineContext): CoroutineContext {
        // Every kind except 1 uses plain plus, so no interceptor reordering happens.
        if (kind != 1) return context + this
        // Any element with the same key is removed first, so the new element replaces it rather
        // than sitting next to it.
        var left = context.minusKey(key)
        // When this key was the only one present, the result is just this element, with no chain.
        if (left === EmptyCoroutineContext) return this
        val interceptor = left[ContinuationInterceptor.Key] as ContinuationInterceptor?
        return if (interceptor == null) {
            CombinedContext(this, left)
        } else {
            // The interceptor becomes the outermost element, so a lookup by its key finds it in
            // the first step.
            left = left.minusKey(ContinuationInterceptor.Key)
            if (left === EmptyCoroutineContext) CombinedContext(interceptor, this)
            else CombinedContext(interceptor, CombinedContext(this, left))
        }
    }
}
