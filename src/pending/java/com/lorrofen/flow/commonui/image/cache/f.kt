/*
 * Int helpers: building a c with an exclusive end, taking a max or a min, and clamping a value
 * into bounds.
 */
@file:JvmName("f")

package com.lorrofen.flow.commonui.image.cache

fun Int.a(to:Int):a{
    return a.a(this,to,-1);
}


fun Int.b(to:Int):c{
    // Subtracting one from Int.MIN_VALUE would wrap around, so the shared empty instance is
    // returned instead. For example, 3.b(5) gives c(3, 4).
    return if(to<=Int.MIN_VALUE) c.a() else c(this, to-1);
}

public fun Int.c(other: Int): Int {
    return if (this >= other) this else other
}

fun a(a: Long, b: Long): Long {
    return if (a >= b) a else b
}

public fun d(a: Int, b: Int): Int {
    return if (a <= b) a else b
}

public fun a(a: Float, b: Float): Float {
    return if (a > b) b else a
}

fun Int.a(minimumValue: Int, maximumValue: Int): Int {
    // For example, 7.a(0, 5) returns 5 and -2.a(0, 5) returns 0.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
