/*
 * Defers registerTaskListenerSticky for the given task info and optional callback, resolving
 * BDPTask.instance only when invoked, not when constructed.
 */
package com.baidu.bdtask

import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.model.info.TaskInfo

internal class BDPTaskINSTANCERegisterTaskListenerStickyClosure(private val taskInfo: TaskInfo, private val taskCallback: TaskCallback?) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.registerTaskListenerSticky(taskInfo, taskCallback)
    }
}
