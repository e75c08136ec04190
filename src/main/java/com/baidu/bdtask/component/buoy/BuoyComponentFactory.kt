package com.baidu.bdtask.component.buoy

import com.baidu.bdtask.component.buoy.times.TimesBuoyComponent
import com.baidu.bdtask.framework.annotation.SourceKeep
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView
import com.baidu.bdtask.model.info.TaskInfo

@SourceKeep
object BuoyComponentFactory {

    /**
     * 次数类任务的悬浮球
     */
    @JvmStatic
    fun createTimesBuoyComponent(
        view: BaseBuoyView<TaskBuoyViewData, TaskBuoyViewModel>,
        viewModel: TaskBuoyViewModel,
        taskInfo: TaskInfo
    ): TimesBuoyComponent {
        return TimesBuoyComponent(view, viewModel, taskInfo)
    }
}
