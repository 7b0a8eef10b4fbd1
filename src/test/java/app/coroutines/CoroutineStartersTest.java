package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import continuation.Continuation;
import continuation.CoroutineContext;
import dispatch.ThreadContexts;
import functions.Function1;
import functions.Function2;
import intrinsics.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;
import org.junit.Test;
import runtime.Failures;
import runtime.Unit;

public class CoroutineStartersTest {

    /** Runnables that the context's interceptor was handed, run and removed when the test says so. */
    private final List<Runnable> dispatched = new ArrayList<>();
    private final CoroutineContext context = new CoroutineContext(dispatched::add);
    private final Recorder completion = new Recorder(context);
    private final List<Throwable> cancellations = new ArrayList<>();
    private final Function1<Throwable, Unit> onCancellation = e -> {
        cancellations.add(e);
        return Unit.INSTANCE;
    };

    static final class Recorder implements Continuation<Object> {
        final CoroutineContext context;
        final List<Object> results = new ArrayList<>();

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        public CoroutineContext getContext() {
            return context;
        }

        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    private static Throwable failureOf(Object result) {
        return ((Failures.Failure) result).exception;
    }

    private void runDispatched() {
        while (!dispatched.isEmpty()) {
            dispatched.remove(0).run();
        }
    }

    @Test
    public void undispatchedRunsOnTheCallerInTheCompletionsContextAndRestoresIt() {
        List<Object> seen = new ArrayList<>();
        Function2<Integer, Continuation<? super Object>, Object> addOne = (n, c) -> {
            seen.add(Thread.currentThread());
            seen.add(ThreadContexts.currentContext());
            return n + 1;
        };
        UndispatchedStarter.startCoroutineUndispatched(addOne, 41, completion);
        assertEquals(List.of(Thread.currentThread(), context), seen);
        assertEquals(List.of(42), completion.results);
        assertNull(ThreadContexts.currentContext());
        assertTrue(dispatched.isEmpty());

        IllegalStateException boom = new IllegalStateException("boom");
        UndispatchedStarter.startCoroutineUndispatched((r, c) -> { throw boom; }, null, completion);
        assertSame(boom, failureOf(completion.results.get(1)));
        assertNull(ThreadContexts.currentContext());

        UndispatchedStarter.startCoroutineUndispatched((r, c) -> Intrinsics.coroutineSuspended(), null, completion);
        assertEquals(2, completion.results.size());
    }

    @Test
    public void cancellableRunsTheBlockThroughTheInterceptor() {
        CoroutineStarter.startCoroutineCancellable((String s, Continuation<? super Object> c) -> s + "!", "hi",
                completion, onCancellation);
        assertTrue(completion.results.isEmpty());
        runDispatched();
        assertEquals(List.of("hi!"), completion.results);
        assertTrue(cancellations.isEmpty());
    }

    @Test
    public void cancellableOnACancelledContextHandsOnTheCancellationWithoutRunningTheBlock() {
        context.cancel();
        Function2<Object, Continuation<? super Object>, Object> block = (r, c) -> {
            throw new AssertionError("block ran");
        };
        CoroutineStarter.startCoroutineCancellable(block, null, completion, onCancellation);
        runDispatched();
        assertEquals(List.of(context.getCancellation()), cancellations);
        assertTrue(failureOf(completion.results.get(0)) instanceof CancellationException);

        // The default form with mask bit 4 leaves the cancellation handler out.
        CoroutineStarter.startCoroutineCancellable$default(block, null, completion, onCancellation, 4, null);
        runDispatched();
        assertEquals(1, cancellations.size());
        assertEquals(2, completion.results.size());
        assertTrue(failureOf(completion.results.get(1)) instanceof CancellationException);
    }

    @Test
    public void startCoroutineResumesWithUnitThroughTheInterceptorAndRethrowsAStartFailure() {
        Recorder created = new Recorder(context);
        CoroutineStarter.startCoroutine(created, completion);
        assertTrue(created.results.isEmpty());
        runDispatched();
        assertEquals(List.of(Unit.INSTANCE), created.results);
        assertTrue(completion.results.isEmpty());

        RejectedExecutionException rejected = new RejectedExecutionException("no threads");
        Recorder refused = new Recorder(new CoroutineContext(task -> { throw rejected; }));
        try {
            CoroutineStarter.startCoroutine(refused, completion);
            fail("start failure not rethrown");
        } catch (RejectedExecutionException e) {
            assertSame(rejected, e);
        }
        assertSame(rejected, failureOf(completion.results.get(0)));
        assertEquals(1, completion.results.size());
    }
}
