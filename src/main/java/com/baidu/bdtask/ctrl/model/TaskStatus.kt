package com.baidu.bdtask.ctrl.model

/**
 * 任务状态：curStatus为最近一次动作的类型，curStatusCode/curStatusCodeMsg为其结果（0表示成功），process为进度
 */
data class TaskStatus(
    var curStatus: Int = STATUS_INIT,
    var curStatusCode: Int = 0,
    var curStatusCodeMsg: String = "",
    var process: TaskProcess
) {
    val isUnRegistered: Boolean
        get() = curStatus == STATUS_UNREGISTERED

    /** 完成请求已成功 */
    val isFinished: Boolean
        get() = curStatus == STATUS_FINISHED && curStatusCode == 0

    fun isCompleted(): Boolean = process.isCompleted()

    fun clear() {
        curStatus = STATUS_UNREGISTERED
        curStatusCode = 0
        curStatusCodeMsg = ""
        clearProcess()
    }

    fun reset2Running() {
        curStatus = STATUS_RUNNING
        curStatusCode = 0
        curStatusCodeMsg = ""
    }

    fun clearProcess() {
        process.clear()
    }

    fun deepCopy(): TaskStatus = copy(process = process.copy())

    companion object {
        const val STATUS_INIT = 0
        const val STATUS_RUNNING = 1
        const val STATUS_DOING = 2
        const val STATUS_UNREGISTERED = 4
        const val STATUS_VISIT = 8
        const val STATUS_FINISHED = 22
    }
}
