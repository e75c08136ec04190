/*
 * Keeps a delegated property's value in one nullable field, and reading it before any write throws
 * IllegalStateException naming the property.
 */
package kotlin.b

import kotlin.reflect.KProperty

internal class b <T:Any> :c<Any?,T> {
    private var a:T? = null;
    override fun a(thisRef:Any?,property: KProperty<*>): T {
        return a?: throw IllegalStateException("Property ${property.name} should be initialized before get.");
    }

    override fun a(thisRef: Any?,property: KProperty<*>,value: T) {
        this.a = value;
    }
}
