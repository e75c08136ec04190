/*
 * Turns each dispatched action into a store built from a copy of the previous state, or an empty
 * store. It updates the matching entry's status with the action's type, code and message.
 * Register, click, visit and finish actions then run the expiry check. Registration rebuilds the
 * entry, click and visit add to its progress, and finish stores the response. When an action's key
 * has no entry, the copy is returned with only the expiry check applied.
 */
package com.baidu.bdtask.ctrl

import com.baidu.bdtask.ctrl.actions.dotask.click.ClickTaskAction
import com.baidu.bdtask.ctrl.actions.dotask.visit.VisitTaskAction
import com.baidu.bdtask.ctrl.actions.finishreq.FinishTaskAction
import com.baidu.bdtask.ctrl.actions.register.RegisterTaskAction
import com.baidu.bdtask.ctrl.actions.status.StatusTaskAction
import com.baidu.bdtask.framework.redux.Action
import com.baidu.bdtask.model.response.TaskResponseData
import com.baidu.bdtask.utils.AppVersionUtils

/**
 * Lightweight reducer for task actions.
 * Produces a new copy of TaskStore for each action.
 */
class TaskActionReducer {

    fun reduce(action: Action, state: TaskStore?): TaskStore {
        return when (action) {
            is RegisterTaskAction -> {
                val store = ensureStore(state)
                // 清除该任务已有的状态与回调
                store.clearTask(action.taskInfo)
                store.register(action.taskInfo, action.callback)
                // The lookup is by the action's key; if no entry is found, the interceptor and the
                // status are not set.
                val entry = store.findEntry(action.taskSingleKey)
                entry?.interceptor = action.interceptor
                entry?.updateStatus(
                    action.actionType,
                    action.getCode(),
                    action.getMessage()
                )
                markExpired(store, action.taskSingleKey)
            }

            is StatusTaskAction -> {
                val store = ensureStore(state)
                store.findEntry(action.taskSingleKey)?.updateStatus(
                    action.actionType,
                    action.getCode(),
                    action.getMessage()
                )
                store
            }

            is ClickTaskAction -> {
                val store = ensureStore(state)
                store.findEntry(action.taskSingleKey)?.let { entry ->
                    entry.updateStatus(action.actionType, action.getCode(), action.getMessage())
                    // The click is counted only after the status update, and only when an entry
                    // exists for the key.
                    entry.taskStatus.process.addClickNumber()
                }
                markExpired(store, action.taskSingleKey)
            }

            is VisitTaskAction -> {
                val store = ensureStore(state)
                store.findEntry(action.taskSingleKey)?.let { entry ->
                    entry.updateStatus(action.actionType, action.getCode(), action.getMessage())
                    entry.taskStatus.process.addStayTime(action.delay)
                }
                markExpired(store, action.taskSingleKey)
            }

            is FinishTaskAction -> {
                val store = ensureStore(state)
                store.findEntry(action.taskSingleKey)?.let { entry ->
                    // 保存当前任务状态
                    entry.updateStatus(action.actionType, action.getCode(), action.getMessage())
                    // A null response is replaced by an empty TaskResponseData, so the entry holds
                    // a response object after every finish.
                    entry.taskInfo.setResponse(action.responseData ?: TaskResponseData())
                }
                markExpired(store, action.taskSingleKey)
            }

            else -> {
                ensureStore(state)
            }
        }
    }

    private fun ensureStore(state: TaskStore?): TaskStore {
        // Copying leaves the caller's state untouched; a null state starts from an empty store.
        return state?.copy() ?: TaskStore()
    }

    /**
     * When isBeforeDeadline is false for the rule's expireTime, the entry gets status 22, code 103
     * and the expired message, and its process is cleared. This overrides the status the action
     * has just set. It returns the same store so branches can use it as their result.
     */
    private fun markExpired(store: TaskStore, singleKey: String): TaskStore {
        val taskInfo = store.findTaskInfo(singleKey)
        if (taskInfo != null && !AppVersionUtils.isBeforeDeadline(taskInfo.taskRule.expireTime)) {
            store.findEntry(singleKey)?.let { entry ->
                entry.updateStatus(
                    22,
                    103,
                    "task is expired"
                )
                entry.taskStatus.clearProcess()
            }
        }
        return store
    }
}
