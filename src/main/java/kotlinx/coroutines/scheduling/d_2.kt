/*
 * A coroutine dispatcher that forwards dispatch and the dispatch-needed check to
 * Dispatchers.Default and prints as it. It is also an ExecutionContext, and plus takes that
 * interface's version, so adding contexts to it yields an ExecutionContext.
 */
package kotlinx.coroutines.scheduling

import continuation.ExecutionContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The default scheduler: hands its work to Dispatchers.Default. */
class d_2 : CoroutineDispatcher(), ExecutionContext {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.Default.isDispatchNeeded(context)

    override fun plus(context: CoroutineContext): ExecutionContext = super<ExecutionContext>.plus(context)

    override fun toString(): String = "Dispatchers.Default"
}
