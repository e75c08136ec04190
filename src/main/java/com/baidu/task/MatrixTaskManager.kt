package com.baidu.task

import android.text.TextUtils
import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.model.info.TaskInfo
import com.baidu.task.event.MatrixTaskEvent
import de.greenrobot.event.EventBus

/**
 * 矩阵任务：链接（haoqiye / taskInfo 参数）带来的任务交给 BDPTask 注册，
 * 任务要求的动作（读内容、关注、注册）发生时记一次，首页的浮标显示进度。
 */
object MatrixTaskManager {

    private const val READ_FEED_ACTION = "readFeed"
    private const val NEW_USER_ACTION = "newUser"
    private const val FOLLOW_ACTION = "follow"

    /** The registered task, once BDPTask has parsed it. */
    var taskInfo: TaskInfo? = null
        private set

    /** The task's progress as BDPTask last reported it. */
    var taskState: TaskStatus? = null
        private set

    /** True from registration until the task fails or is dropped. */
    var isTaskHandling = false
        private set

    fun registerTaskInfo(rawTaskInfo: String?) {
        if (TextUtils.isEmpty(rawTaskInfo)) {
            return
        }
        isTaskHandling = true
        BDPTask.INSTANCE.registerTaskWithInfo(rawTaskInfo!!, object : TaskCallback {
            override fun onChanged(info: TaskInfo, status: TaskStatus) {
                taskInfo = info
                taskState = status
            }

            override fun onError(info: TaskInfo, code: Int, errorMsg: String) {
                taskInfo = null
                taskState = null
                isTaskHandling = false
            }
        })
    }

    /**
     * Reading a feed counts once per feed: the buoy adds it with the feed id as its duplicate key.
     */
    fun addReadFeedClickTimes(feedId: String) {
        if (taskInfo?.actionId != READ_FEED_ACTION) {
            return
        }
        val event = MatrixTaskEvent()
        event.actionId = READ_FEED_ACTION
        event.feedId = feedId
        EventBus.getDefault().post(event)
    }

    fun addFollowClickTimes() {
        addAction(FOLLOW_ACTION)
    }

    fun addRegisterClickTimes() {
        addAction(NEW_USER_ACTION)
    }

    private fun addAction(actionId: String) {
        if (taskInfo?.actionId == actionId) {
            BDPTask.INSTANCE.addActionWithActionId(actionId)
        }
    }
}
