package com.lorrofen.flow.commonui.image.cache

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

class b(first:Int,private val a: Int,private val d:Int):IntIterator(){
    /**
     * This is false when first is already past the end for the step's direction.
     */
    private var b = if(d>0) first<=a else first>=a
    private var c = if(b) first else a;

    override fun hasNext():Boolean= b;

    override fun nextInt():Int{
        val value = c;
        // Reaching the end clears b, so the end is returned once and the next call throws.
        if(value == a){
            if(!b) throw NoSuchElementException();
            b = false;
        } else {
            c += d;
        }
        return  value;
    }
}
