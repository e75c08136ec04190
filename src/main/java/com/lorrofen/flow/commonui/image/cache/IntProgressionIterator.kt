package com.lorrofen.flow.commonui.image.cache

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

class IntProgressionIterator(first:Int,private val last: Int,private val step:Int):IntIterator(){
    /**
     * This is false when first is already past the end for the step's direction.
     */
    private var hasNext = if(step>0) first<=last else first>=last
    private var next = if(hasNext) first else last;

    override fun hasNext():Boolean= hasNext;

    override fun nextInt():Int{
        val value = next;
        // Reaching the end clears hasNext, so the end is returned once and the next call throws.
        if(value == last){
            if(!hasNext) throw NoSuchElementException();
            hasNext = false;
        } else {
            next += step;
        }
        return  value;
    }
}
