// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
// A context holds an interceptor, the Executor that intercepted continuations resume on (null:
// the calling thread), and whether it is cancelled.
package continuation;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CoroutineContext {
    public final Executor interceptor;
    private volatile CancellationException cancellation;

    public CoroutineContext(Executor interceptor) {
        this.interceptor = interceptor;
    }

    public void cancel() {
        cancellation = new CancellationException("coroutine context cancelled");
    }

    /** The cancellation, or null while the context is active. */
    public CancellationException getCancellation() {
        return cancellation;
    }
}
