/*
 * Tests UndispatchedStarter and CoroutineStarter against a context whose dispatcher is a plain
 * Executor that only queues runnables in dispatched. Nothing dispatched runs until runDispatched
 * drains that queue on the test thread, so a test can check what happened before and after
 * dispatch. Recorder serves as the completion and keeps every result, including Result.Failure
 * values that failureOf unpacks. onCancellation records each throwable given to the cancellation
 * handler. JUnit makes a new instance for each test, so every test starts with an empty queue, a
 * fresh job and empty records.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.ThreadContextElementKt;
import org.junit.Test;

public class CoroutineStartersTest {

    /** Runnables that the context's dispatcher was handed, run and removed when the test says so. */
    private final List<Runnable> dispatched = new ArrayList<>();
    private final Executor executor = dispatched::add;
    /**
     * A root job with no parent; cancelling it makes the whole context cancelled, which the
     * cancelled-job test relies on.
     */
    private final CompletableJob job = JobKt.Job(null);
    private final CoroutineContext context = job.plus(ExecutorsKt.from(executor));
    private final Recorder completion = new Recorder(context);
    private final List<Throwable> cancellations = new ArrayList<>();
    private final Function1<Throwable, Unit> onCancellation = e -> {
        cancellations.add(e);
        return Unit.INSTANCE;
    };

    /**
     * Kotlin calls resumeWith with the boxed Result, so results holds plain values for success and
     * Result.Failure objects for failures, in arrival order.
     */
    static class Recorder implements Continuation<Object> {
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

    /**
     * A failed Result reaches Java as a Result.Failure instance; a successful value makes the cast
     * throw, which fails the test.
     */
    private static Throwable failureOf(Object result) {
        return ((Result.Failure) result).exception;
    }

    /**
     * Loops until the list is empty, so runnables queued while others run are run too, taken from
     * the head in the order they were queued.
     */
    private void runDispatched() {
        while (!dispatched.isEmpty()) {
            dispatched.remove(0).run();
        }
    }

    @Test
    public void undispatchedRunsOnTheCallerInTheCompletionsContextAndRestoresIt() {
        ThreadLocal<String> local = new ThreadLocal<>();
        // The context element sets local to "coroutine" while the coroutine body runs and puts the
        // previous value, here null, back afterwards.
        Recorder inContext = new Recorder(context.plus(ThreadContextElementKt.asContextElement(local, "coroutine")));
        List<Object> seen = new ArrayList<>();
        Function2<Integer, Continuation<? super Object>, Object> addOne = (n, c) -> {
            seen.add(Thread.currentThread());
            seen.add(local.get());
            return n + 1;
        };
        // The block is expected to run at once on this thread with local set, hand 42 straight to
        // the completion and queue nothing on the dispatcher.
        UndispatchedStarter.startCoroutineUndispatched(addOne, 41, inContext);
        assertEquals(List.of(Thread.currentThread(), "coroutine"), seen);
        assertEquals(List.of(42), inContext.results);
        assertNull(local.get());
        assertTrue(dispatched.isEmpty());

        IllegalStateException boom = new IllegalStateException("boom");
        // An exception from the block is expected as a failure result on the completion, not
        // thrown to the caller, and local must still be restored.
        UndispatchedStarter.startCoroutineUndispatched((r, c) -> { throw boom; }, null, inContext);
        assertSame(boom, failureOf(inContext.results.get(1)));
        assertNull(local.get());

        // Returning COROUTINE_SUSPENDED marks the coroutine as suspended, so the completion gets
        // nothing and the count stays at two.
        UndispatchedStarter.startCoroutineUndispatched((r, c) -> IntrinsicsKt.getCOROUTINE_SUSPENDED(), null,
                inContext);
        assertEquals(2, inContext.results.size());
    }

    @Test
    public void cancellableRunsTheBlockThroughTheDispatcher() {
        // The cancellable start goes through the dispatcher, so no result exists until
        // runDispatched.
        CoroutineStarter.startCoroutineCancellable((String s, Continuation<? super Object> c) -> s + "!", "hi",
                completion, onCancellation);
        assertTrue(completion.results.isEmpty());
        runDispatched();
        assertEquals(List.of("hi!"), completion.results);
        assertTrue(cancellations.isEmpty());
    }

    @Test
    public void cancellableOnACancelledJobHandsOnTheCancellationWithoutRunningTheBlock() {
        CancellationException stop = new CancellationException("stop");
        // Cancelled before the start, so the started coroutine should see a cancelled job.
        job.cancel(stop);
        // This block fails the test if it ever runs.
        Function2<Object, Continuation<? super Object>, Object> block = (r, c) -> {
            throw new AssertionError("block ran");
        };
        // The handler is expected to receive the very exception passed to cancel, while the
        // completion gets a CancellationException failure.
        CoroutineStarter.startCoroutineCancellable(block, null, completion, onCancellation);
        runDispatched();
        assertEquals(List.of(stop), cancellations);
        assertTrue(failureOf(completion.results.get(0)) instanceof CancellationException);

        // The default form with mask bit 4 leaves the cancellation handler out.
        CoroutineStarter.startCoroutineCancellable$default(block, null, completion, onCancellation, 4, null);
        runDispatched();
        // The count stays at one, showing the handler passed in was not called for the defaulted
        // form.
        assertEquals(1, cancellations.size());
        assertEquals(2, completion.results.size());
        assertTrue(failureOf(completion.results.get(1)) instanceof CancellationException);
    }

    @Test
    public void startCoroutineResumesWithUnitThroughTheDispatcherAndRethrowsAStartFailure() {
        // Built without interception, so it is startCoroutine's job to send it through the
        // dispatcher.
        Continuation<Unit> created = IntrinsicsKt.createCoroutineUnintercepted(
                (String s, Continuation<? super Object> c) -> s + "!", "hi", completion);
        // Resuming with Unit is queued, not run, hence the empty results until the queue is
        // drained.
        CoroutineStarter.startCoroutine(created, completion);
        assertTrue(completion.results.isEmpty());
        runDispatched();
        assertEquals(List.of("hi!"), completion.results);

        IllegalStateException broken = new IllegalStateException("broken");
        // A continuation whose resumeWith throws at once, standing for a coroutine that fails as
        // it starts.
        Recorder throwing = new Recorder(context) {
            @Override
            public void resumeWith(Object result) {
                throw broken;
            }
        };
        try {
            CoroutineStarter.startCoroutine(throwing, completion);
            fail("start failure not rethrown");
        } catch (IllegalStateException e) {
            assertSame(broken, e);
        }
        // Index 1 because index 0 holds "hi!" from the first part; the failure must reach both the
        // caller and the completion.
        assertSame(broken, failureOf(completion.results.get(1)));
        assertEquals(2, completion.results.size());
    }
}
