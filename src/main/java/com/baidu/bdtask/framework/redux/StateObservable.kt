package com.baidu.bdtask.framework.redux

/**
 * 状态流：订阅后收到每次新的状态，可用map取子状态、distinctUntilChanged去掉相同的状态
 */
class StateObservable<T>(private val source: ((T) -> Unit) -> Unit) {

    fun subscribe(observer: (T) -> Unit) {
        source(observer)
    }

    fun <R> map(transform: (T) -> R): StateObservable<R> {
        return StateObservable { observer -> source { observer(transform(it)) } }
    }

    /**
     * same返回true时丢弃新状态；第一个状态总是下发
     */
    fun distinctUntilChanged(same: (T, T) -> Boolean): StateObservable<T> {
        return StateObservable { observer ->
            var hasLast = false
            var last: T? = null
            source { value ->
                @Suppress("UNCHECKED_CAST")
                if (!hasLast || !same(last as T, value)) {
                    hasLast = true
                    last = value
                    observer(value)
                }
            }
        }
    }
}
