/*
 * Generic key/value pair; getStartPosition and getEndPosition return the same key and value, so it
 * doubles as a range.
 */
package com.lorrofen.flow.data.model.common;

import lombok.Data;

/**
 * 通用返回结果格式
 */
@Data
public class CommonEntity<K,V> {
    K key;
    V value;

    public void set(K key,V value){
        this.key = key;
        this.value = value;
    }

    public K getStartPosition(){
        return key;
    }

    public V getEndPosition(){
        return value;
    }
}
