package app.coroutines;

import continuation.Continuation;

import dispatch.DispatchedContinuations;

import functions.Function1;
import functions.Function2;

import intrinsics.Intrinsics;

import runtime.Failures;
import runtime.Outcome;
import runtime.Unit;

public final class CoroutineStarter {

  // Resumes the completion with the failure, then rethrows it.
  private static final void handleException(Continuation<?> completion, Throwable e) {
    Outcome.Companion companion = Outcome.COMPANION;
    completion.resumeWith(Outcome.of(Failures.create(e)));
    // sneakyThrow never returns, and the throw only tells the compiler this path ends. The erased
    // generic cast lets checked exceptions escape without a throws clause.
    throw sneakyThrow(e);
  }

  /**
   * Resumes an already created continuation with Unit through its interceptor. Any throw while
   * starting is delivered to completion and then rethrown to the caller.
   */
  public static final void startCoroutine(Continuation<? super Unit> continuation, Continuation<?> completion) {
    try {
      Continuation intercepted = Intrinsics.intercepted(continuation);
      Outcome.Companion companion = Outcome.COMPANION;
      DispatchedContinuations.resumeCancellableWith$default(intercepted, Outcome.of(Unit.INSTANCE), null, 2, null);
    } catch (Throwable th) {
      handleException(completion, th);
    }
  }

  /**
   * Creates the coroutine from block and receiver, intercepts it and starts it cancellably. A
   * throw while starting reaches completion and is then rethrown.
   */
  public static final <R, T> void startCoroutineCancellable(
      Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
      Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
    try {
      Continuation intercepted =
          Intrinsics.intercepted(Intrinsics.createCoroutineUnintercepted(block, receiver, completion));
      Outcome.Companion companion = Outcome.COMPANION;
      DispatchedContinuations.resumeCancellableWith(intercepted, Outcome.of(Unit.INSTANCE), onCancellation);
    } catch (Throwable th) {
      handleException(completion, th);
    }
  }

  // Bit 4 of the mask means the cancellation handler was left out.
  public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion,
      Function1 onCancellation, int mask, Object marker) {
    startCoroutineCancellable(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
