// Part of the small coroutine runtime that app.coroutines is written against, replaced here.
package typing;

import functions.Function1;
import functions.Function2;

public final class ArityChecks {
    /** Hands back obj, or refuses one that is not a function of that arity. */
    public static Object beforeCheckcastToFunctionOfArity(Object obj, int arity) {
        boolean fits = obj == null || (arity == 1 ? obj instanceof Function1 : arity == 2 && obj instanceof Function2);
        if (!fits) {
            throw new ClassCastException(obj.getClass().getName() + " is not a function of arity " + arity);
        }
        return obj;
    }
}
