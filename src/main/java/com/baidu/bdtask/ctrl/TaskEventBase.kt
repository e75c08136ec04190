/*
 * Base for task events that carry the target task key plus an optional code and message, which
 * read back as 0 and an empty string when unset.
 */
package com.baidu.bdtask.ctrl

abstract class TaskEventBase(
    open val taskSingleKey: String,
    private var code: Int?,
    private var message: String?
): ShareDismissListener {
    open fun getCode(): Int = code ?: 0
    open fun getMessage(): String = message ?: ""

    open fun setCode(code: Int) {
        this.code = code
    }

    open fun setMessage(message: String) {
        this.message = message
    }

}
