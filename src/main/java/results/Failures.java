/*
 * Returns the boxed failure value a kotlin Result holds for e.
 */
package results;

import kotlin.ResultKt;

/** Wraps a throwable as a failed kotlin Result value. */
public final class Failures {
    public static Object of(Throwable e) {
        return ResultKt.createFailure(e);
    }
}
