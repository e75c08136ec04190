/*
 * Defers registerTaskWithInfo with the raw task string on BDPTask.instance.
 */
package com.baidu.bdtask

internal class BDPTaskINSTANCERegisterTaskWithInfoClosure(private val rawTaskStr: String) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.registerTaskWithInfo(rawTaskStr)
    }
}
