/*
 * Starts coroutines by intercepting them through their context and resuming them with Unit via
 * resumeCancellableWith. Any throwable raised while starting is first delivered to the completion
 * as a failure result and then rethrown to the caller unchanged.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class CoroutineStarter {

  // Resumes the completion with the failure, then rethrows it.
  private static final void handleException(Continuation<?> completion, Throwable e) {
    completion.resumeWith(ResultKt.createFailure(e));
    throw sneakyThrow(e);
  }

  public static final void startCoroutine(Continuation<? super Unit> continuation, Continuation<?> completion) {
    try {
      Continuation intercepted = IntrinsicsKt.intercepted(continuation);
      DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
    } catch (Throwable th) {
      handleException(completion, th);
    }
  }

  public static final <R, T> void startCoroutineCancellable(
      Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
      Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
    try {
      Continuation intercepted =
          IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
      DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
    } catch (Throwable th) {
      handleException(completion, th);
    }
  }

  // Bit 4 of the mask means the cancellation handler was left out.
  public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion,
      Function1 onCancellation, int mask, Object marker) {
    // For example, mask 4 passes a null handler whatever onCancellation holds, while mask 0
    // forwards onCancellation as given.
    startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
  }

  /**
   * The unchecked cast to T is erased at run time, so the original throwable, checked or not,
   * propagates without a wrapper. The RuntimeException return type only lets callers write throw,
   * so the compiler treats that path as ending.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
