/*
 * Static helpers that forward to Kotlin's Intrinsics checks, which throw when a value is null, and
 * build a LazyValue from a raw Function0.
 */
package runtime;

import basics.LazyValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks (Intrinsics) and lazy under the names the TV screens use. */
public final class ParamChecks extends checks.ParamChecks {
    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyValue<T> lazy(Function0 initializer) {
        // The initializer's type is not checked against T here.
        return new LazyValue<T>(initializer);
    }
}
