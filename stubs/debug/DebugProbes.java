// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
// No debug agent runs here, so the probe hands back the completion.
package debug;

import continuation.Continuation;

public final class DebugProbes {
    public static <T> Continuation<T> probeCoroutineCreated(Continuation<T> completion) {
        return completion;
    }
}
