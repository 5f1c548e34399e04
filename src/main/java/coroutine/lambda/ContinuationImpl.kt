package coroutine.lambda

import continuation.ResumeHandle
import results.Failures
import suspension.SuspendMarker
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A coroutine body's state machine: resumeWith runs invokeSuspend, stops when it suspends, and
 * passes its value (or failure) up the chain of completions. invokeSuspend gets a value or a
 * failed kotlin Result value (StdUtils.throwOnFailure rethrows it).
 */
abstract class ContinuationImpl(private val completionRef: Continuation<Any?>?) : ResumeHandle {
    private var interceptedRef: Continuation<Any?>? = null

    fun getCompletion(): Continuation<Any?>? = completionRef

    override val context: CoroutineContext
        get() = completionRef?.context ?: EmptyCoroutineContext

    /** Runs the body from its current state with the value it was resumed with. */
    abstract fun invokeSuspend(result: Any?): Any?

    /** A new instance of this body that completes into [completion]. */
    open fun create(value: Any?, completion: ResumeHandle): ResumeHandle =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /** This continuation as the context's ContinuationInterceptor wraps it (e.g. a dispatcher). */
    fun intercepted(): Continuation<Any?> =
        interceptedRef ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { interceptedRef = it }

    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = result.getOrElse { Failures.of(it) }
        while (true) {
            val next = current.completionRef
            val outcome: Result<Any?> = try {
                val value = current.invokeSuspend(param)
                if (value === SuspendMarker.COROUTINE_SUSPENDED || value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            current.releaseIntercepted()
            if (next is ContinuationImpl) {
                current = next
                param = outcome.getOrElse { Failures.of(it) }
            } else {
                if (next != null) next.resumeWith(outcome) else outcome.getOrThrow()
                return
            }
        }
    }

    private fun releaseIntercepted() {
        val wrapped = interceptedRef
        if (wrapped != null && wrapped !== this) {
            context[ContinuationInterceptor]?.releaseInterceptedContinuation(wrapped)
        }
        interceptedRef = this
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}

/** A ContinuationImpl running in a given context. */
abstract class ContextContinuationImpl(
    completion: Continuation<Any?>?,
    private val contextRef: CoroutineContext?
) : ContinuationImpl(completion) {
    override val context: CoroutineContext
        get() = contextRef ?: EmptyCoroutineContext
}
