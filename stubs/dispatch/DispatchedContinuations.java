// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package dispatch;

import continuation.Continuation;
import functions.Function1;
import java.util.concurrent.CancellationException;
import runtime.Failures;
import runtime.Outcome;
import runtime.Unit;

public final class DispatchedContinuations {

    /**
     * Resumes c with result, unless its context is cancelled: then onCancellation, where given, and
     * c get the cancellation instead.
     */
    public static <T> void resumeCancellableWith(Continuation<? super T> c, Object result,
            Function1<? super Throwable, Unit> onCancellation) {
        CancellationException cancellation = c.getContext().getCancellation();
        if (cancellation != null) {
            if (onCancellation != null) {
                onCancellation.invoke(cancellation);
            }
            result = Outcome.of(Failures.create(cancellation));
        }
        c.resumeWith(result);
    }

    // Bit 2 of the mask means onCancellation was left out.
    public static void resumeCancellableWith$default(Continuation c, Object result, Function1 onCancellation,
            int mask, Object marker) {
        resumeCancellableWith(c, result, (mask & 2) != 0 ? null : onCancellation);
    }
}
