// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package runtime;

public enum Unit {
    INSTANCE
}
