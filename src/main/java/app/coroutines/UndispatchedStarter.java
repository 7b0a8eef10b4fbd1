package app.coroutines;

import continuation.Continuation;
import continuation.CoroutineContext;

import debug.DebugProbes;

import dispatch.ThreadContexts;

import functions.Function2;

import intrinsics.Intrinsics;

import runtime.Failures;
import runtime.Outcome;

import typing.ArityChecks;

public final class UndispatchedStarter {
    /**
     * Runs block on the calling thread up to its first suspension, inside the completion's thread
     * context. The finally block restores that context even when block throws.
     */
    public static final <R, T> void startCoroutineUndispatched(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
            Continuation<? super T> completion) {
        Continuation probed = DebugProbes.probeCoroutineCreated(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object oldState = ThreadContexts.updateThreadContext(context, null);
            try {
                result = ((Function2) ArityChecks.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, probed);
            } finally {
                ThreadContexts.restoreThreadContext(context, oldState);
            }
        } catch (Throwable e) {
            // A throw from block is handed to completion instead of propagating to the caller.
            Outcome.Companion companion = Outcome.COMPANION;
            result = Failures.create(e);
            probed.resumeWith(Outcome.of(result));
            return;
        }
        // Suspended: the coroutine resumes probed itself later, so nothing is delivered here.
        if (result == Intrinsics.coroutineSuspended()) {
            return;
        }
        probed.resumeWith(Outcome.of(result));
    }
}
