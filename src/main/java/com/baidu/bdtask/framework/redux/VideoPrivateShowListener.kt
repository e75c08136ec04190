package com.baidu.bdtask.framework.redux

/**
 * store的状态：每次reduce都在一份拷贝上进行
 */
interface VideoPrivateShowListener<T> {
    fun copy(): T
}
