// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package functions;

public interface Function1<P1, R> {
    R invoke(P1 p1);
}
