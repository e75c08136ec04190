/*
 * Returns a new delegate that throws until it is first assigned.
 */
package kotlin.b

public object a{
    fun <T:Any> a(): c<Any?,T>  = b()
}
