/*
 * Adapts a TaskActionReducer to a function type, forwarding each action and the possibly null
 * prior store to reduce, which returns the next store.
 */
package com.baidu.bdtask

import com.baidu.bdtask.ctrl.TaskActionReducer
import com.baidu.bdtask.ctrl.TaskStore
import com.baidu.bdtask.framework.redux.Action

internal class BDPTaskStoreClosure(private val reducer: TaskActionReducer) : (Action, TaskStore?) -> TaskStore {
    override fun invoke(action: Action, state: TaskStore?): TaskStore {
        return reducer.reduce(action, state)
    }
}
