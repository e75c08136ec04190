package kotlin.b

import kotlin.reflect.k

internal class b <T:Any> :c<Any?,T> {
    private var a:T? = null;
    override fun a(thisRef:Any?,property: k<*>): T {
        // A null backing value means unset, so reading throws until the setter has run.
        return a?: throw IllegalStateException("Property ${property.name} should be initialized before get.");
    }

    override fun a(thisRef: Any?,property: k<*>,value: T) {
        this.a = value;
    }
}
