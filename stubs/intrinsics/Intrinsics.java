// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package intrinsics;

import continuation.Continuation;
import continuation.CoroutineContext;
import functions.Function2;
import runtime.Failures;

public final class Intrinsics {
    private static final Object COROUTINE_SUSPENDED = new Object();

    /** What a block returns while it is suspended. */
    public static Object coroutineSuspended() {
        return COROUTINE_SUSPENDED;
    }

    /** c resumed on its context's interceptor, or c itself when the context has none. */
    public static <T> Continuation<T> intercepted(Continuation<T> c) {
        CoroutineContext context = c.getContext();
        if (context.interceptor == null) {
            return c;
        }
        return new Continuation<T>() {
            public CoroutineContext getContext() {
                return context;
            }

            public void resumeWith(Object result) {
                context.interceptor.execute(() -> c.resumeWith(result));
            }
        };
    }

    /**
     * A coroutine that, when resumed, runs block(receiver, completion) and hands completion its
     * value or its throw, and nothing while it is suspended. Resumed with a failure, it hands that
     * on without running block.
     */
    public static <R, T> Continuation<Object> createCoroutineUnintercepted(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
            Continuation<? super T> completion) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            public void resumeWith(Object result) {
                if (!(result instanceof Failures.Failure)) {
                    try {
                        result = block.invoke(receiver, completion);
                    } catch (Throwable e) {
                        result = Failures.create(e);
                    }
                }
                if (result != COROUTINE_SUSPENDED) {
                    completion.resumeWith(result);
                }
            }
        };
    }
}
