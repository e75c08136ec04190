/*
 * Decides whether two consecutive task entries count as the same, logging both first; a true
 * result is logged as a skip.
 */
package com.baidu.bdtask

import com.baidu.bdtask.ctrl.TaskEntry
import com.baidu.bdtask.framework.utils.DebugTrace

internal object BDPTaskSubscribeStoreComparator : (TaskEntry?, TaskEntry?) -> Boolean {
    override fun invoke(oldState: TaskEntry?, newState: TaskEntry?): Boolean {
        DebugTrace.debug("oldState: taskStatus:${oldState?.taskStatus} \ntaskInfo:${oldState?.taskInfo}")
        DebugTrace.debug("newState: taskStatus:${newState?.taskStatus} \ntaskInfo:${newState?.taskInfo}")

        // Safe calls make two null entries equal, while one null and one present differ; for
        // example, a null old status against a present new status gives false. Process and
        // response are checked alongside the whole status and info.
        val same = oldState?.taskStatus == newState?.taskStatus &&
                oldState?.taskStatus?.process == newState?.taskStatus?.process &&
                oldState?.taskInfo == newState?.taskInfo &&
                oldState?.taskInfo?.response == newState?.taskInfo?.response
        if (same) {
            DebugTrace.debug("oldState == newState skip")
        }
        return same
    }
}
