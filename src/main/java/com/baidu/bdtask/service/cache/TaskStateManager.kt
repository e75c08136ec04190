package com.baidu.bdtask.service.cache

import android.content.Context
import com.baidu.bdtask.TaskState
import com.baidu.bdtask.ctrl.model.TaskProcess
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.utils.DebugTrace
import com.baidu.bdtask.model.info.TaskInfo
import com.lorrofen.flow.common.ContextHolder
import org.json.JSONArray
import org.json.JSONObject

/**
 * 任务状态的本地缓存（SharedPreferences中的一段JSON），进程重启后由BDPTask恢复
 */
class TaskStateManager private constructor() {

    fun loadTaskState(): List<TaskState> {
        val states = ArrayList<TaskState>()
        val raw = getPreferences()?.getString(KEY_TASK_STATE, null) ?: return states
        try {
            val array = JSONArray(raw)
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val taskInfo = TaskInfo.fromJson(item.getJSONObject("info")) ?: continue
                val status = item.getJSONObject("status")
                val process = TaskProcess.create(taskInfo.taskRule).apply {
                    repeatTimes = status.optInt("repeatTimes")
                    stayDurTimeMs = status.optLong("stayDurTimeMs")
                }
                states.add(TaskState(taskInfo, TaskStatus(
                    curStatus = status.optInt("curStatus"),
                    curStatusCode = status.optInt("curStatusCode"),
                    curStatusCodeMsg = status.optString("curStatusCodeMsg"),
                    process = process
                )))
            }
        } catch (e: Exception) {
            DebugTrace.debug("loadTaskState failed:${e.message}")
        }
        return states
    }

    fun saveTaskState(states: List<TaskState>) {
        val array = JSONArray()
        states.forEach {
            array.put(JSONObject()
                .put("info", it.taskInfo.toJson())
                .put("status", JSONObject()
                    .put("curStatus", it.taskStatus.curStatus)
                    .put("curStatusCode", it.taskStatus.curStatusCode)
                    .put("curStatusCodeMsg", it.taskStatus.curStatusCodeMsg)
                    .put("repeatTimes", it.taskStatus.process.repeatTimes)
                    .put("stayDurTimeMs", it.taskStatus.process.stayDurTimeMs)))
        }
        getPreferences()?.edit()?.putString(KEY_TASK_STATE, array.toString())?.apply()
    }

    private fun getPreferences() =
        ContextHolder.getContext()?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "bdptask_state"
        private const val KEY_TASK_STATE = "task_state"

        private val instance = TaskStateManager()

        fun getInstance(): TaskStateManager = instance
    }
}
