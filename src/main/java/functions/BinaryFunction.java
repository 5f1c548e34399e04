package functions;

import kotlin.jvm.functions.Function2;

/** A two-argument function; coroutine bodies take (receiver, completion). */
public interface BinaryFunction extends Function2<Object, Object, Object> {
}
