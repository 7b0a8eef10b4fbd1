// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package continuation;

public interface Continuation<T> {
    CoroutineContext getContext();

    /** result is an outcome: the value itself, or a runtime.Failures.Failure. */
    void resumeWith(Object result);
}
