/*
 * Contract for a read-write property delegate, with a getter and a setter overload.
 */
package kotlin.b

import kotlin.reflect.KProperty

public interface c <in R,T> {

    public fun a(thisRef:R,property:KProperty<*>):T;

    public fun a(thisRef: R,property: KProperty<*>,value:T);
}
