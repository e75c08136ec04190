/*
 * Compares two nullable values, ordering null before any non-null value.
 */
@file:JvmName("b")

package kotlin.a

fun <T : Comparable<*>> a(a:T?,b:T?):Int {
    if(a===b) return 0
    if(a==null) return -1
    if(b==null) return 1
    return (a as Comparable<Any>).compareTo(b)
}
