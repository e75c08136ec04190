/*
 * Defers the two-argument registerTaskWithInfo, passing the raw task string and nullable callback
 * to BDPTask.instance when invoked.
 */
package com.baidu.bdtask

import com.baidu.bdtask.callbacks.TaskCallback

internal class BDPTaskINSTANCERegisterTaskWithInfoClosure2(private val rawTaskStr: String, private val taskCallback: TaskCallback?) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.registerTaskWithInfo(rawTaskStr, taskCallback)
    }
}
