/*
 * Builds on the base with step 1 and counts as empty when a() is greater than b(). All empty
 * instances are equal and hash to -1. The others compare and hash by a() and b() and print as
 * "a..b".
 */
package com.lorrofen.flow.commonui.image.cache

class c(start:Int,endInclusive:Int):a(start,endInclusive,1){

    public fun f():Int = a();

    public fun g(): Int = b();

    override fun e():Boolean = a()>b();

    override fun equals(other:Any?):Boolean {
        if(other is c){
            return e() && other.e() || ( a()==other.a() && b()==other.b())
        }
        return false;
    }

    override fun hashCode(): Int
        = if(e()) -1 else a() * 31 + b()

    override fun toString() = "${a()}..${b()}"

    companion object {
        private val empty = c(1,0)

        fun a(): c = empty
    }
}
