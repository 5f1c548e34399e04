/*
 * Throws the stored exception if the Result value is a failure, and otherwise returns.
 */
package stdlib;

import kotlin.ResultKt;

/** Rethrows the exception of a failed kotlin Result value. */
public final class StdUtils {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
