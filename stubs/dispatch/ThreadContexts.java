// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package dispatch;

import continuation.CoroutineContext;

public final class ThreadContexts {
    private static final ThreadLocal<CoroutineContext> CURRENT = new ThreadLocal<>();

    /** The calling thread's current context, or null outside any. */
    public static CoroutineContext currentContext() {
        return CURRENT.get();
    }

    /** Makes context the calling thread's current one and returns the one before. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        CoroutineContext old = CURRENT.get();
        CURRENT.set(context);
        return old;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        CURRENT.set((CoroutineContext) oldState);
    }
}
