/*
 * Runs a project coroutine body on kotlinx.coroutines. start launches a job in the parent context
 * and bridges the body's convention: the body gets a receiver and a completion handle, and returns
 * a value or the project's suspend marker. ContextSupport joins contexts, and SchedulerHolder
 * keeps one shared default dispatcher.
 */
package launcher

import continuation.ExecutionContext
import continuation.ResumeHandle
import functions.BinaryFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.scheduling.d_2
import suspension.SuspendMarker
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A CoroutineScope: the receiver of the project's coroutine bodies. */
interface Scope : CoroutineScope

/**
 * A coroutine run by kotlinx.coroutines in [parentContext]; not [active] means it starts lazily.
 * The body is a BinaryFunction called with (receiver, completion) that returns its value or
 * SuspendMarker.COROUTINE_SUSPENDED.
 */
abstract class CoroutineBase(private val parentContext: ExecutionContext, private val active: Boolean) : Scope {
    /** The kotlinx job running the body, once started. */
    var job: Job? = null
        private set

    /**
     * Until start runs, this is the parent context alone. Afterwards the job is added, so work
     * launched in this scope becomes its child.
     */
    override val coroutineContext: CoroutineContext
        get() = job?.let { parentContext + it } ?: parentContext

    /** [mode] is the CoroutineStart ordinal plus one: 1 default, 2 lazy, 3 atomic, 4 undispatched. */
    fun start(mode: Int, receiver: Any?, block: BinaryFunction) {
        // An inactive coroutine is always lazy, whatever mode says. A mode of 0, or one above 4,
        // indexes past CoroutineStart.values() and throws.
        val start = if (active) CoroutineStart.values()[mode - 1] else CoroutineStart.LAZY
        job = CoroutineScope(parentContext).launch(start = start) {
            suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val result = block.invoke(receiver, Completion(completion))
                // Maps the project's marker to Kotlin's COROUTINE_SUSPENDED, so the launch block
                // waits for Completion to resume it. Any other value finishes the block at once.
                if (result === SuspendMarker.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else result
            }
        }
    }

    /**
     * Adapts Kotlin's continuation to the ResumeHandle the body expects, forwarding the context
     * and results unchanged.
     */
    private class Completion(private val continuation: Continuation<Any?>) : ResumeHandle {
        override val context: CoroutineContext get() = continuation.context
        override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
    }
}

/** A coroutine with no parent job. */
class StandaloneJob(context: ExecutionContext, active: Boolean) : CoroutineBase(context, active)

object ContextSupport {
    /**
     * original + appended. Copies of thread-context elements for a new coroutine
     * (isNewCoroutine) are made by kotlinx when the job starts.
     */
    @JvmStatic
    fun newContext(original: ExecutionContext, appended: CoroutineContext, isNewCoroutine: Boolean): ExecutionContext =
        original + appended
}

object SchedulerHolder {
    @JvmField
    val defaultScheduler: d_2 = d_2()
}
