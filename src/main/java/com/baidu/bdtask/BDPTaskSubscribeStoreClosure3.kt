/*
 * Narrows an observable of the whole TaskStore to the one entry found under this task's singleKey,
 * logging each lookup along the way.
 */
package com.baidu.bdtask

import com.baidu.bdtask.ctrl.TaskEntry
import com.baidu.bdtask.ctrl.TaskStore
import com.baidu.bdtask.framework.redux.StateObservable
import com.baidu.bdtask.framework.utils.DebugTrace
import com.baidu.bdtask.model.info.TaskInfo

internal class BDPTaskSubscribeStoreClosure3(private val taskInfo: TaskInfo) : (StateObservable<TaskStore>) -> StateObservable<TaskEntry?> {
    override fun invoke(it: StateObservable<TaskStore>): StateObservable<TaskEntry?> {
        // distinctUntilChanged with BDPTaskSubscribeStoreComparator drops entries the comparator
        // reports as unchanged, so observers react only to differences.
        return it.map { state ->
            val subState = state.findEntry(taskInfo.singleKey)
            DebugTrace.debug("subscribeStore:subState:$subState")
            return@map subState
        }.distinctUntilChanged(BDPTaskSubscribeStoreComparator)
    }
}
