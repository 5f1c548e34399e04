package interceptors

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

object InterceptorKey {
    /** The key of a context's ContinuationInterceptor. */
    @JvmField
    val KEY: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}
