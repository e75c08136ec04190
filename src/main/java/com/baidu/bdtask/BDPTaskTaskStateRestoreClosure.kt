/*
 * Produces, only when invoked, a removeCache text naming the task info, which may be null.
 */
package com.baidu.bdtask

import com.baidu.bdtask.model.info.TaskInfo

internal class BDPTaskTaskStateRestoreClosure(private val taskInfo: TaskInfo?) : () -> String {
    override fun invoke(): String {
        return "removeCache: task info :$taskInfo"
    }
}
