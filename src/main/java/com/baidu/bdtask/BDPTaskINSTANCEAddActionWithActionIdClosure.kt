/*
 * Defers addActionWithActionId, reading BDPTask.instance only when invoked.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEAddActionWithActionIdClosure(private val actionId: String) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.addActionWithActionId(actionId)
    }
}
