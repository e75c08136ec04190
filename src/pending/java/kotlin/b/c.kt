package kotlin.b

import kotlin.reflect.k

/**
 * R is contravariant, so a delegate declared for Any? works with any owner type.
 */
public interface c <in R,T> {

    public fun a(thisRef:R,property:k<*>):T;

    public fun a(thisRef: R,property: k<*>,value:T);
}
