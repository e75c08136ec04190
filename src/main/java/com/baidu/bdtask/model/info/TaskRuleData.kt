package com.baidu.bdtask.model.info

/**
 * 任务规则：点击类任务需完成repeat次，浏览类任务需停留stay毫秒，expireTime(毫秒时间戳)之后任务过期；
 * isNeedUnique为true时同一duplicateId只计一次
 */
data class TaskRuleData(
    val repeat: Int = 0,
    val stay: Long = 0L,
    val expireTime: Long = Long.MAX_VALUE,
    val isNeedUnique: Boolean = false
) {
    /** 展示用的停留总时长，单位秒 */
    val formatStay: Long
        get() = stay / 1000
}
