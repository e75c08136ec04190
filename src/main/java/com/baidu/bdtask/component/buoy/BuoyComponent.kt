package com.baidu.bdtask.component.buoy

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView
import com.baidu.bdtask.model.info.TaskInfo

/**
 * 任务悬浮球：挂到页面上后监听任务状态，每次变化按子类给出的进度比例与总量刷新展示数据
 */
abstract class BuoyComponent(
    private val view: BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel>,
    private val viewModel: TaskBuoyViewModel,
    private val taskInfo: TaskInfo
) : IBaseBuoyComponent, TaskCallback {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** 当前进度比例，0..1 */
    abstract fun getCurProcessRate(taskInfo: TaskInfo, taskStatus: TaskStatus): Float

    /** 展示用的总量 */
    abstract fun getFormatTotal(taskInfo: TaskInfo, taskStatus: TaskStatus): Long

    /**
     * 挂载后立即收到任务当前状态
     */
    override fun attachToWindow(parent: ViewGroup, configParams: ViewGroup.LayoutParams?) {
        val contentView = view.contentView ?: return
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        if (configParams != null) {
            parent.addView(contentView, configParams)
        } else {
            parent.addView(contentView)
        }
        view.onViewModelBind(viewModel)
        BDPTask.INSTANCE.registerTaskListenerSticky(taskInfo, this)
    }

    /**
     * 没有状态（任务未登记）时进度为0
     */
    override fun update(taskInfo: TaskInfo, taskStatus: TaskStatus?) {
        val process = if (taskStatus != null) {
            TaskSingleProcess(getCurProcessRate(taskInfo, taskStatus), getFormatTotal(taskInfo, taskStatus))
        } else {
            TaskSingleProcess(0f, 0L)
        }
        viewModel.setViewData(TaskBuoyViewData(taskInfo, process))
    }

    /**
     * 按任务最新状态刷新
     */
    fun updateBuoyViewWithClear(taskInfo: TaskInfo) {
        update(taskInfo, BDPTask.findTaskStateByActionId(taskInfo.actionId)?.taskStatus)
    }

    override fun detachFromWindow() {
        BDPTask.INSTANCE.unRegisterTaskListenerWithActionId(taskInfo.actionId, this)
        mainHandler.post {
            view.contentView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        }
    }

    override fun onChanged(taskInfo: TaskInfo, taskStatus: TaskStatus) {
        update(taskInfo, taskStatus)
    }

    override fun onError(taskInfo: TaskInfo, code: Int, errorMsg: String) {
    }
}
