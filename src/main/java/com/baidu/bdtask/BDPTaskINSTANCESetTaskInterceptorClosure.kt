/*
 * Defers setTaskInterceptor for the action id with a nullable interceptor, resolving
 * BDPTask.instance only when the closure runs.
 */
package com.baidu.bdtask

import com.baidu.bdtask.ctrl.interceptor.BaseTaskInterceptor

internal class BDPTaskINSTANCESetTaskInterceptorClosure(private val actionId: String, private val taskInterceptor: BaseTaskInterceptor?) : () -> Unit {
    override fun invoke() {
        BDPTask.instance.setTaskInterceptor(actionId, taskInterceptor)
    }
}
