/*
 * Base for arity-2 lambdas whose coroutine context comes from their completion, or null without
 * one. Without a completion, toString renders them as lambdas.
 */
package coroutine.lambda

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ContinuationLambda(completion: Continuation<Any?>?) : ContextContinuationImpl(
    completion,
    completion?.context
), FunctionBase<Any?> {
    override val arity: Int = 2
    override fun toString(): String =
        if (getCompletion() == null) Reflection.renderLambdaToString(this) else super.toString()
}
