package com.baidu.bdtask.model.info

import com.baidu.bdtask.model.response.TaskResponseData
import org.json.JSONObject

/**
 * 任务描述：由链接带来的taskInfo（JSON）解析而来，actionId是上报行为所用的key
 *
 * 例：{"id":"t1","actionId":"readFeed","actionType":"click","rule":{"repeat":3,"expireTime":1893456000000,"unique":true}}
 */
data class TaskInfo(
    val id: String,
    val actionId: String,
    val actionType: String,
    val taskRule: TaskRuleData
) {
    private var responseData: TaskResponseData = TaskResponseData()

    /** 完成请求的结果，未完成时为空结果 */
    val response: TaskResponseData
        get() = responseData

    /** store中区分任务的key */
    val singleKey: String
        get() = "$id#$actionId"

    val isClickAction: Boolean
        get() = ACTION_TYPE_CLICK == actionType

    val isVisitAction: Boolean
        get() = ACTION_TYPE_VISIT == actionType

    fun setResponse(response: TaskResponseData) {
        responseData = response
    }

    fun deepCopy(): TaskInfo {
        return copy(taskRule = taskRule.copy()).also { it.responseData = responseData.copy() }
    }

    fun toJson(): JSONObject {
        return JSONObject()
            .put("id", id)
            .put("actionId", actionId)
            .put("actionType", actionType)
            .put("rule", JSONObject()
                .put("repeat", taskRule.repeat)
                .put("stay", taskRule.stay)
                .put("expireTime", taskRule.expireTime)
                .put("unique", taskRule.isNeedUnique))
    }

    companion object {
        const val ACTION_TYPE_CLICK = "click"
        const val ACTION_TYPE_VISIT = "visit"

        /**
         * 解析失败（不是JSON、缺少actionId）时返回null；id缺省时用actionId
         */
        fun parse(raw: String): TaskInfo? {
            return try {
                fromJson(JSONObject(raw))
            } catch (e: Exception) {
                null
            }
        }

        fun fromJson(json: JSONObject): TaskInfo? {
            val actionId = json.optString("actionId")
            if (actionId.isEmpty()) {
                return null
            }
            val rule = json.optJSONObject("rule") ?: JSONObject()
            return TaskInfo(
                id = json.optString("id", actionId),
                actionId = actionId,
                actionType = json.optString("actionType", ACTION_TYPE_CLICK),
                taskRule = TaskRuleData(
                    repeat = rule.optInt("repeat", 0),
                    stay = rule.optLong("stay", 0L),
                    expireTime = rule.optLong("expireTime", Long.MAX_VALUE),
                    isNeedUnique = rule.optBoolean("unique", false)
                )
            )
        }
    }
}
