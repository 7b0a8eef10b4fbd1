// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package functions;

public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
