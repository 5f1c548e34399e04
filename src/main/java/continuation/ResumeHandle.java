package continuation;

import kotlin.coroutines.Continuation;

/** A continuation resumed with any value (the completions of the project's coroutine bodies). */
public interface ResumeHandle extends Continuation<Object> {
}
