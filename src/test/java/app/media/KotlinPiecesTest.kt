/*
 * Tests the project's context merging, suspend lambda resumption, generator sequence and table
 * lookup with small fakes. El gives elements chosen keys. Dispatcher queues resumptions in tasks,
 * so a test decides when they run, and it counts released continuations.
 */
package app.media

import buffer.Table
import coroutine.context.CombinedContext
import coroutine.context.ContextFoldOps
import coroutine.lambda.ContinuationImpl
import coroutine.lambda.ContinuationLambda
import coroutine.lambda.SuspendLambda
import functions.BinaryFunction
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection
import org.junit.Assert.*
import org.junit.Test
import sequences.GeneratorSequence

class KotlinPiecesTest {
    private class El(override val key: CoroutineContext.Key<*>, val n: String) : CoroutineContext.Element {
        override fun toString() = n
    }

    private class Dispatcher(val n: String = "c") : ContinuationInterceptor {
        val tasks = ArrayList<() -> Unit>()
        var released = 0
        override val key get() = ContinuationInterceptor
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
            override val context get() = continuation.context
            // Resumption is queued rather than run, so a test can check the result both before and
            // after the tasks run.
            override fun resumeWith(result: Result<T>) { tasks += { continuation.resumeWith(result) } }
        }
        override fun releaseInterceptedContinuation(continuation: Continuation<*>) { released++ }
        override fun toString() = n
    }

    private val ka = object : CoroutineContext.Key<El> {}
    private val kb = object : CoroutineContext.Key<El> {}

    @Test
    fun combinedContextMergesLooksUpRemovesComparesAndPrints() {
        val a = El(ka, "a"); val b = El(kb, "b"); val c = Dispatcher()
        // Folds c and then b onto a. The asserts expect the interceptor c as the outer element and
        // printed last, even though b was merged after it.
        val ctx = listOf(c, b).fold<CoroutineContext.Element, Any?>(a) { acc, e -> ContextFoldOps.MERGER(acc, e) } as CombinedContext
        assertSame(c, ctx.element)
        assertEquals("[a, b, c]", ctx.toString())
        assertSame(a, ctx[ka]); assertSame(b, ctx[kb]); assertSame(c, ctx[ContinuationInterceptor])
        assertNull(ctx[object : CoroutineContext.Key<El> {}])
        // Removing an absent key gives back the same instance, and removing both keys leaves c
        // alone.
        assertSame(ctx, ctx.minusKey(object : CoroutineContext.Key<El> {}))
        assertSame(c, ctx.minusKey(kb).minusKey(ka))
        // Replacing the element under a's key with a2 keeps the interceptor last, with b now
        // first.
        assertEquals("[b, a2, c]", ContextFoldOps.MERGER(ctx, El(ka, "a2")).toString())
        val reordered = CombinedContext(a, CombinedContext(c, b))
        // Equality and hash ignore nesting: the same three elements in another shape are equal
        // both ways.
        assertTrue(ctx == reordered && reordered == ctx && ctx.hashCode() == reordered.hashCode())
        assertNotEquals(ctx, ctx.minusKey(kb))
    }

    private class Body {
        val parked = ArrayList<Continuation<Any?>>()
        var label = 0
        /**
         * label++ == 0 holds on the first call only, which parks the intercepted continuation and
         * suspends. The next call returns the resumed Int plus one.
         */
        fun step(self: ContinuationImpl, r: Any?): Any? =
            if (label++ == 0) { parked += self.intercepted(); COROUTINE_SUSPENDED } else (r as Int) + 1
    }

    private class SL(val b: Body, c: Continuation<Any?>?) : SuspendLambda(c), BinaryFunction {
        override fun invokeSuspend(result: Any?) = b.step(this, result)
        override fun invoke(p1: Any?, p2: Any?): Any? = null
    }

    private class CL(val b: Body, c: Continuation<Any?>?) : ContinuationLambda(c), BinaryFunction {
        override fun invokeSuspend(result: Any?) = b.step(this, result)
        override fun invoke(p1: Any?, p2: Any?): Any? = null
    }

    @Test
    fun lambdasSuspendResumeThroughDispatcherAndComplete() {
        for (make in listOf<(Body, Continuation<Any?>?) -> ContinuationImpl>(::SL, ::CL)) {
            val body = Body(); val dispatcher = Dispatcher(); var got: Result<Any?>? = null
            val lambda = make(body, Continuation(dispatcher) { got = it })
            lambda.resumeWith(Result.success(Unit))
            // Resuming with 20 goes through the dispatcher's wrapper, so nothing completes until
            // the queued task runs.
            body.parked.single().resumeWith(Result.success(20))
            assertNull(got)
            dispatcher.tasks.single()()
            // The second step returns 20 + 1, and that value reaches the completion.
            assertEquals(Result.success<Any?>(21), got)
            // The intercepted continuation is released exactly once when the lambda completes.
            assertEquals(1, dispatcher.released)
            assertTrue(lambda.toString().startsWith("Continuation at "))
            // With no completion, toString is expected to match Kotlin's lambda rendering.
            val bare = make(Body(), null)
            assertEquals(Reflection.renderLambdaToString(bare as FunctionBase<*>), bare.toString())
        }
    }

    @Test
    fun generatorIteratesUntilNull() {
        // The seed is 1. Since 1 and 2 are below 4, they give 2 and 4; 4 is not below 4, so null
        // ends the sequence.
        val it = GeneratorSequence({ 1 }, { x: Int -> if (x < 4) x * 2 else null }).iterator()
        assertEquals(1, it.next())
        assertTrue(it.hasNext())
        assertEquals(listOf(2, 4), listOf(it.next(), it.next()))
        assertFalse(it.hasNext())
        assertThrows(NoSuchElementException::class.java) { it.next() }
        // A null seed makes the sequence empty.
        assertFalse(GeneratorSequence<Int>({ null }, { it }).iterator().hasNext())
    }

    @Test
    fun tableFindsVtableBySignedOffset() {
        val bb = ByteBuffer.allocate(40).order(ByteOrder.LITTLE_ENDIAN)
        bb.putShort(4, 8).putShort(6, 12).putShort(8, 4).putShort(10, 0).putShort(12, 7) // vtable at 4, 8 bytes long
        bb.putInt(16, 12) // table at 16 -> vtable at 4
        val t = object : Table() {}
        t.init(16, bb)
        // Slot 4 reads 4 and slot 6 reads 0, for an absent field. Slot 8 reads 0 because it lies
        // past the 8-byte vtable, despite the 7 stored there.
        assertEquals(listOf(4, 8, 4, 0, 0), listOf(t.vtableStart, t.vtableLength, t.getOffset(4), t.getOffset(6), t.getOffset(8)))
        bb.putShort(32, 6).putShort(34, 8).putShort(36, 5).putInt(20, -12) // table at 20 -> vtable after it, at 32
        t.init(20, bb)
        // A negative offset puts the vtable after the table: 20 - (-12) = 32. A length of 6 leaves
        // only slot 4, which reads 5.
        assertEquals(listOf(32, 6, 5, 0), listOf(t.vtableStart, t.vtableLength, t.getOffset(4), t.getOffset(6)))
    }
}
