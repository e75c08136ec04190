package com.baidu.bdtask.ctrl.model

import com.baidu.bdtask.model.info.TaskRuleData

/**
 * 任务进度：已完成次数与已停留时长，以及规则要求的总量
 */
data class TaskProcess(
    val maxRepeat: Int,
    val maxStay: Long,
    var repeatTimes: Int = 0,
    var stayDurTimeMs: Long = 0L
) {
    fun addClickNumber() {
        repeatTimes++
    }

    fun addStayTime(time: Long) {
        stayDurTimeMs += time
    }

    /**
     * 规则里要求的次数与时长都已达到；两者都为0的规则不会完成
     */
    fun isCompleted(): Boolean {
        if (maxRepeat <= 0 && maxStay <= 0L) {
            return false
        }
        return repeatTimes >= maxRepeat && stayDurTimeMs >= maxStay
    }

    fun clear() {
        repeatTimes = 0
        stayDurTimeMs = 0L
    }

    companion object {
        fun create(rule: TaskRuleData): TaskProcess {
            return TaskProcess(rule.repeat, rule.stay)
        }
    }
}
