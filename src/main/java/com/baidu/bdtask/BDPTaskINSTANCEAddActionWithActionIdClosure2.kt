/*
 * Defers the two-argument addActionWithActionId with a duplicate id, reading BDPTask.instance at
 * invoke time.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEAddActionWithActionIdClosure2(private val actionId: String, private val duplicateId: String) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.addActionWithActionId(actionId, duplicateId)
    }
}
