/*
 * Maps each task's single key to its entry and passes task changes and errors on to the callbacks
 * registered on that entry. Registering, replacing, copying, searching and notifying take one fair
 * lock shared by every store instance. findEntry, findTaskInfo and removeEntry read the concurrent
 * map without that lock. Callbacks are handed results of deepCopy rather than the stored objects.
 */
package com.baidu.bdtask.ctrl

import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.model.TaskProcess
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.redux.VideoPrivateShowListener
import com.baidu.bdtask.model.info.TaskInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * Store of task entries, keyed by singleKey.
 */
class TaskStore : TaskCallback, VideoPrivateShowListener<TaskStore> {
    private var taskMap: MutableMap<String, TaskEntry> = ConcurrentHashMap()

    fun register(taskInfo: TaskInfo, callback: TaskCallback?) {
        TaskStore.lock.lock()
        try {
            // Registering again under the same key replaces the entry and drops its callbacks. The
            // new entry gets a fresh status whose process is created from the task rule.
            taskMap[taskInfo.singleKey] = TaskEntry(
                taskInfo = taskInfo,
                taskStatus = TaskStatus(process = TaskProcess.create(taskInfo.taskRule)),
                callback = callback
            )
        } finally {
            TaskStore.lock.unlock()
        }
    }

    fun clearTask(taskInfo: TaskInfo) {
        findEntry(taskInfo.singleKey)?.clear()
    }

    private fun getCallbacks(singleKey: String): Set<TaskCallback>? {
        return if (taskMap.containsKey(singleKey)) {
            taskMap[singleKey]?.getCallbacks()
        } else {
            null
        }
    }

    /**
     * The lock is shared, so copying one store also blocks registration and notification in every
     * other store until the copy finishes.
     */
    override fun copy(): TaskStore {
        TaskStore.lock.lock()
        return try {
            TaskStore().apply {
                taskMap = ConcurrentHashMap()
                this@TaskStore.taskMap.forEach { (key, value) ->
                    taskMap[key] = value.copy()
                }
            }
        } finally {
            TaskStore.lock.unlock()
        }
    }

    fun findByActionId(actionId: String): TaskInfo? {
        TaskStore.lock.lock()
        return try {
            // If several entries share an action id, the first one met in the map's iteration
            // order is returned, and that order is not defined for a hash map.
            taskMap.entries.firstOrNull { it.value.taskInfo.actionId == actionId }?.value?.taskInfo
        } finally {
            TaskStore.lock.unlock()
        }
    }

    // Non-copy accessors
    fun findTaskInfo(singleKey: String): TaskInfo? = taskMap[singleKey]?.taskInfo

    fun findEntry(singleKey: String): TaskEntry? = taskMap[singleKey]

    fun removeEntry(singleKey: String) {
        if (taskMap.containsKey(singleKey)) {
            taskMap.remove(singleKey)
        }
    }

    /**
     * The new entry starts with no callbacks and no interceptor.
     */
    fun replaceEntry(taskInfo: TaskInfo, taskStatus: TaskStatus) {
        TaskStore.lock.lock()
        try {
            val key = taskInfo.singleKey
            if (taskMap.containsKey(key)) {
                taskMap.remove(key)
            }
            taskMap[key] = TaskEntry(taskInfo, taskStatus)
        } finally {
            TaskStore.lock.unlock()
        }
    }

    fun snapshot(): Map<String, TaskEntry> {
        TaskStore.lock.lock()
        return try {
            val map = hashMapOf<String, TaskEntry>()
            taskMap.entries.forEach {
                map[it.key] = it.value.copy()
            }
            map.toMap()
        } finally {
            TaskStore.lock.unlock()
        }
    }

    /**
     * The lock is reentrant and held while callbacks run, so a callback that calls back into a
     * store on the same thread does not block, but other threads wait. The copies are made once,
     * and every callback receives the same copies.
     */
    override fun onChanged(taskInfo: TaskInfo, taskStatus: TaskStatus) {
        TaskStore.lock.lock()
        try {
            val deepTask = taskInfo.deepCopy()
            val deepStatus = taskStatus.deepCopy()
            val callbacks = getCallbacks(taskInfo.singleKey)
            callbacks?.forEach {
                it?.onChanged(deepTask, deepStatus)
            }
        } finally {
            TaskStore.lock.unlock()
        }
    }

    override fun onError(taskInfo: TaskInfo, errorCode: Int, errorMsg: String) {
        TaskStore.lock.lock()
        try {
            // The stored info is used in preference to the argument, and each callback gets its
            // own further copy of it.
            val deepTask = findTaskInfo(taskInfo.singleKey)?.deepCopy()
            val callbacks = getCallbacks(taskInfo.singleKey)
            callbacks?.forEach {
                it?.onError(deepTask?.copy() ?: taskInfo, errorCode, errorMsg)
            }
        } finally {
            TaskStore.lock.unlock()
        }
    }

    companion object {
        /**
         * A fair lock, so waiting threads acquire it in arrival order.
         */
        private val lock: ReentrantLock = ReentrantLock(true)
    }
}
