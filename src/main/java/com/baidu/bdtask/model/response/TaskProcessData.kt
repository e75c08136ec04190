package com.baidu.bdtask.model.response

import org.json.JSONObject

/**
 * 任务的总进度：需完成的次数与停留时长
 */
data class TaskProcessData(val repeat: Int, val stay: Long) {
    fun toJson(): String {
        return JSONObject().put("repeat", repeat).put("stay", stay).toString()
    }
}
