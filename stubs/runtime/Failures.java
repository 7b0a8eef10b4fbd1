// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package runtime;

public final class Failures {

    /** The outcome that a completion receives for a throw. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Failure create(Throwable exception) {
        return new Failure(exception);
    }
}
