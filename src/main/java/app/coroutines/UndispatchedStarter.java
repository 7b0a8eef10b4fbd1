/*
 * Runs a suspending block at once on the calling thread instead of dispatching it. The
 * completion's context is installed as the thread context for the duration of the call, and the
 * block's outcome is then handed to the probed completion.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class UndispatchedStarter {
    public static final <R, T> void startCoroutineUndispatched(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
            Continuation<? super T> completion) {
        Continuation probed = DebugProbesKt.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object oldState = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, probed);
            } finally {
                // Restoring in finally keeps the caller's thread context intact even when the
                // block throws.
                ThreadContextKt.restoreThreadContext(context, oldState);
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
            probed.resumeWith(result);
            return;
        }
        // A suspended block resumes the completion itself later, so resuming here as well would
        // deliver a second result.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return;
        }
        probed.resumeWith(result);
    }
}
