// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
// An outcome is the value itself, or a Failures.Failure.
package runtime;

public final class Outcome {
    public static final Companion COMPANION = new Companion();

    public static final class Companion {
    }

    public static Object of(Object value) {
        return value;
    }
}
