package continuation

import coroutine.context.ContextFoldOps
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A CoroutineContext whose plus stays an ExecutionContext. */
interface ExecutionContext : CoroutineContext {
    /** The context this one stands for, as the elements' own contexts see it. */
    val plain: CoroutineContext get() = this

    /** Adds context's elements as CoroutineContext.plus does (interceptor kept outermost). */
    override fun plus(context: CoroutineContext): ExecutionContext =
        executionContextOf(context.fold<Any?>(plain, ContextFoldOps.MERGER) as CoroutineContext)
}

/** EmptyCoroutineContext as an ExecutionContext. */
object EmptyContext : ExecutionContext {
    override val plain: CoroutineContext get() = EmptyCoroutineContext
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = EmptyCoroutineContext
    override fun toString(): String = "EmptyContext"
}

private class ContextChain(override val plain: CoroutineContext) : ExecutionContext {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = plain[key]
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = plain.fold(initial, operation)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = plain.minusKey(key)
    override fun equals(other: Any?): Boolean = other is ContextChain && other.plain == plain
    override fun hashCode(): Int = plain.hashCode()
    override fun toString(): String = plain.toString()
}

internal fun executionContextOf(context: CoroutineContext): ExecutionContext = when (context) {
    EmptyCoroutineContext -> EmptyContext
    is ExecutionContext -> context
    else -> ContextChain(context)
}
