/*
 * Defers the three-argument registerTaskWithInfo, handing the raw task string, nullable callback
 * and nullable interceptor to whichever BDPTask.instance exists when invoked.
 */
package com.baidu.bdtask

import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.interceptor.BaseTaskInterceptor

internal class BDPTaskINSTANCERegisterTaskWithInfoClosure3(private val rawTaskStr: String, private val taskCallback: TaskCallback?, private val taskInterceptor: BaseTaskInterceptor?) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.registerTaskWithInfo(rawTaskStr, taskCallback, taskInterceptor)
    }
}
