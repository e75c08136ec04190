/*
 * Produces, only when invoked, a taskStateRestore text naming the task info, printing null when
 * absent.
 */
package com.baidu.bdtask

import com.baidu.bdtask.model.info.TaskInfo

internal class BDPTaskTaskStateRestoreClosure2(private val taskInfo: TaskInfo?) : () -> String {
    override fun invoke(): String {
        return "taskStateRestore: task info :$taskInfo"
    }
}
