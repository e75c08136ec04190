/*
 * Defers addDurationWithActionId with a slice time in milliseconds, reading BDPTask.instance only
 * when invoked.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCEAddDurationWithActionIdClosure(private val actionId: String, private val sliceTimeMs: Long) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.addDurationWithActionId(actionId, sliceTimeMs)
    }
}
