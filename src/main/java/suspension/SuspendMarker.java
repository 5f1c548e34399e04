/*
 * Its one constant is compared by identity, as CoroutineBase.start does.
 */
package suspension;

/** Returned by a coroutine body that suspended; it resumes its completion later. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
