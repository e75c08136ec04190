/*
 * Holds one task's info, status, callbacks and interceptor inside a store. Callbacks live in a
 * copy-on-write set, so they can be iterated while others add or remove them. copy deep-copies the
 * info and status but shares the callback objects and the interceptor.
 */
package com.baidu.bdtask.ctrl

import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.interceptor.BaseTaskInterceptor
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.model.info.TaskInfo
import java.util.concurrent.CopyOnWriteArraySet

class TaskEntry(
    val taskInfo: TaskInfo,
    val taskStatus: TaskStatus,
    @Volatile
    private var callback: TaskCallback? = null,
) {
    private var callbacks: MutableSet<TaskCallback> = CopyOnWriteArraySet()
    var interceptor: BaseTaskInterceptor? = null

    init {
        callback?.let {
            callbacks.add(it)
        }
    }

    /**
     * Returns a separate set, so callers iterating it are not affected by later adds or removes.
     */
    fun getCallbacks() = callbacks.toSet()

    fun addCallback(callback: TaskCallback?) {
        callback?.let { callbacks.add(it) }
    }

    fun removeCallback(callback: TaskCallback?) {
        callback?.let { callbacks.remove(it) }
    }

    /**
     * Unlike reset, this wipes the callbacks and the interceptor as well as the status.
     */
    fun clear() {
        taskStatus.clear()
        callbacks.clear()
        interceptor = null
    }

    fun reset() {
        taskStatus.reset2Running()
    }

    fun copy(): TaskEntry {
        val copyCallback = CopyOnWriteArraySet<TaskCallback>()
        copyCallback.addAll(callbacks)
        return TaskEntry(taskInfo.deepCopy(), taskStatus.deepCopy(), null).apply {
            callbacks = copyCallback
            interceptor = this@TaskEntry.interceptor
        }
    }

    /**
     * A null code or message keeps the previous value, while the status code is overwritten on
     * every call. It returns this for chaining.
     */
    fun updateStatus(statusCode: Int, code: Int?, message: String?): TaskEntry {
        taskStatus.apply {
            curStatus = statusCode
            code?.let { curStatusCode = it }
            message?.let { curStatusCodeMsg = it }
        }
        return this
    }

}
